package com.talvaren.android.activity.fractions;

import com.facebook.GraphRequest;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback executed upon completion of Facebook's `me` endpoint request.
 */
public final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback loginCallback;

    public FacebookMeCallback(FacebookLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * The id is written onto the fragment reached through the login callback, so that callback
     * must hold a fragment.
     */
    @Override
    public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
        response.toString();

        if (object == null) {
            return;
        }

        // A missing "id" key throws JSONException before the assignment, so the fragment's id
        // keeps its old value.
        try {
            // Extract user ID from response
            loginCallback.fragment.id = object.getString("id");

            try {
                // Construct the URL for the user's profile picture (large size)
                URL image_value = new URL("http://graph.facebook.com/" + loginCallback.fragment.id + "/picture?type=large");

                // Convert URL to a string representation
                image_value.toString();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
