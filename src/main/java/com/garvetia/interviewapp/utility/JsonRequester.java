package com.garvetia.interviewapp.utility;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.garvetia.interviewapp.App;

import org.json.JSONObject;

/**
 * JsonRequester is util class that perform json request to web service.
 */

public class JsonRequester {

    /**
     * Send a POST json request for the url and json object specified.
     *
     * @param url           String value is valid json request url
     * @param json          JSONObject value to be sent as the request body
     * @param listener      The listener to receive the JSON response.
     * @param errorListener The listener to receive request errors.
     */
    public static void sendJsonRequest(String url, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                App.serviceUrl(url),
                json,
                listener,
                errorListener);
        // Set the retry policy to request: a 15 second timeout and no retries
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The flag is set before the request is queued, so it applies from the first dispatch.
        jsonObjectRequest.setShouldCache(false);

        // Add the request to the app's request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
