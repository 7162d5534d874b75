package com.garvetia.interviewapp.utility;

import com.a.a.a.k;
import com.a.a.p;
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
    public static void sendJsonRequest(String url, JSONObject json, p.b_2<JSONObject> listener, p.a_2 errorListener) {
        // Initialize a new JsonObjectRequest instance (method 1 is POST)
        k jsonObjectRequest = new k(
                1,
                url,
                json,
                listener,
                errorListener);
        // The values are 15 * 1000 = 15000, 0 and 1f. This object is the retry policy attached to
        // the request below.
        com.a.a.e policy = new com.a.a.e(15 * 1000, 0, 1f);

        // Set the retry policy to request
        jsonObjectRequest.a(policy);

        // The flag is set before the request is queued, so it applies from the first dispatch.
        jsonObjectRequest.a(false);

        // Add the request to the app's request queue
        App.getInstance().addToRequestQueue(jsonObjectRequest);
    }

}
