/*
 * Handles a Facebook Graph profile request: when the JSON body is present it stores its "id" on
 * the dashboard and builds a large profile picture address from that id.
 */
package com.talvaren.android.activity.fractions.invested_user;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookGraphCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookProfileLoader profileLoader;
    public FacebookGraphCallback(FacebookProfileLoader profileLoader) {
        this.profileLoader = profileLoader;
    }

    @Override
    public final void onCompleted(JSONObject json, GraphResponse response) {
        response.toString();
        // A null body returns early and leaves the dashboard's id unchanged.
        if (json == null) {
            return;
        }

        // A missing "id" makes getString throw JSONException before the assignment, so the
        // exception is printed and the stored id stays as it was.
        try {
            this.profileLoader.dashboard.id = json.getString("id");


            try {
                URL profile_pic = new URL("http://graph.facebook.com/"
                        + this.profileLoader.dashboard.id + "/picture?type=large");
                profile_pic.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
