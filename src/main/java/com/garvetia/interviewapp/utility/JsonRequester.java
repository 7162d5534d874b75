package com.garvetia.interviewapp.utility;

import com.android.volley.DefaultRetryPolicy;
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
        // Initialize a new JsonObjectRequest instance (method 1 is POST)
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                1,
                App.serviceUrl(url),
                json,
                listener,
                errorListener);
        // The values are 15 * 1000 = 15000, 0 and 1f. This object is the retry policy attached to
        // the request below.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(15 * 1000, 0, 1f);

        // Set the retry policy to request
        jsonObjectRequest.setRetryPolicy(policy);

        // The flag is set before the request is queued, so it applies from the first dispatch.
        jsonObjectRequest.setShouldCache(false);

        // Add the request to the app's request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
