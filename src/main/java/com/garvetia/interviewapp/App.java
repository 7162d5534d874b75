package com.garvetia.interviewapp;

import android.app.Application;

import com.a.a.n;
import com.a.a.o;
import com.a.a.v;

public class App extends Application {

    private String tag = getClass().getSimpleName();
    private o requestQueue;
    /**
     * Returns the instance stored in onCreate; it is null until the application has been created.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public static App instance;

    /**
     * Every request is tagged with this class's simple name before it is queued.
     */
    public <T> void addToRequestQueue(n<T> request) {
        request.a((Object) tag);
        getRequestQueue().a(request);
    }

    public o getRequestQueue() {
        // Built once, lazily, from the application context; later calls reuse the same queue.
        if (requestQueue == null) {
            requestQueue = com.a.a.a.n.a(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        v.b = false;
    }
}
