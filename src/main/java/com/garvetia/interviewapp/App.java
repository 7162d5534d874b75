/*
 * Keeps the process-wide Application instance and one Volley request queue, created on first use,
 * that all requests added through addToRequestQueue share. Its static helper can point service
 * URLs at another server when a system property is set.
 */
package com.garvetia.interviewapp;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

public class App extends Application {

    /**
     * Each request added through addToRequestQueue carries this tag, the simple class name, so
     * Volley's cancelAll(tag) can match them as a group.
     */
    private String tag = getClass().getSimpleName();
    private RequestQueue requestQueue;
    /**
     * Returns null until onCreate has run and assigned instance.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public static App instance;

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        // Built with the application context rather than an activity's, so the queue does not
        // depend on any one screen staying alive.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * When the Java system property interviewapp.server is set (e.g. http://127.0.0.1:8089), it
     * takes the place of the service URL's scheme and host.
     */
    public static String serviceUrl(String url) {
        String server = System.getProperty("interviewapp.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Turns off Volley's debug logging for the whole process.
        VolleyLog.DEBUG = false;
    }
}
