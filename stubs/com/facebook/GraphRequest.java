// Facebook SDK stand-in: reads the Graph's "me" over HTTP on a
// background thread, answering on the main thread. The system property "facebook.graph.url" names
// the Graph's address, by default Facebook's own.
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) { this.accessToken = accessToken; this.callback = callback; }
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) { return new GraphRequest(accessToken, callback); }
    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                FacebookException error = null;
                // Unlike the SDK, the host comes from the "facebook.graph.url" property and the
                // path carries no API version.
                Uri.Builder uri = Uri.parse(System.getProperty("facebook.graph.url", "https://graph.facebook.com")).buildUpon().appendPath("me");
                for (String key : parameters.keySet()) uri.appendQueryParameter(key, parameters.getString(key));
                uri.appendQueryParameter("access_token", accessToken.getToken());
                try (InputStream in = new URL(uri.build().toString()).openStream()) {
                    object = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    // Any failure, a 4xx status included, becomes a plain FacebookException; the
                    // SDK reports Graph errors as a FacebookRequestError.
                    error = new FacebookException(e.toString());
                }
                final JSONObject answer = object;
                final GraphResponse response = new GraphResponse(error);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(answer, response);
                    }
                });
            }
        }).start();
    }
}
