/*
 * HttpClient.post does the request. Both callbacks run on the main thread, and HttpTask builds the
 * channel side on this class.
 */
package com.evmevex.mobdata.report;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

/**
 * Posts one JSON body off the main thread; a 200 reply with a JSON object goes to onSuccess,
 * anything else to onFailure.
 */
public abstract class JsonHttpTask extends AsyncTask<String, Void, HttpResponse> {

    private final String url;

    public JsonHttpTask(String url) {
        this.url = url;
    }

    @Override
    protected HttpResponse doInBackground(String... bodies) {
        return HttpClient.post(url, bodies[0]);
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        // Any code but 200, such as 404, fails with a message like "HTTP 404: <body>".
        if (response.responseCode != HttpURLConnection.HTTP_OK) {
            onFailure("HTTP " + response.responseCode + ": " + response.responseBody);
            return;
        }
        try {
            // Throws for a body that is not a JSON object, such as the text ok; a JSONException
            // thrown by onSuccess itself also ends in onFailure.
            onSuccess(new JSONObject(response.responseBody));
        } catch (JSONException e) {
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    protected abstract void onSuccess(JSONObject data) throws JSONException;

    protected abstract void onFailure(String errorMsg);
}
