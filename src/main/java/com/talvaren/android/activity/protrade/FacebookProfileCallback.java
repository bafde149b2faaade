/*
 * Handles the Graph "me" reply started by FacebookLoginCallback, storing the returned user id on
 * that callback's ProTradeDashboardFragment2 through its static setter.
 */
package com.talvaren.android.activity.protrade;

import com.facebook.GraphRequest;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback loginCallback;

    public FacebookProfileCallback(FacebookLoginCallback facebookLoginCallback) {
        this.loginCallback = facebookLoginCallback;
    }

    @Override
    public final void onCompleted(JSONObject jSONObject, com.facebook.GraphResponse response) {
        response.toString();
        // A null JSON body leaves the fragment's id untouched.
        if (jSONObject == null) {
            return;
        }
        try {
            // A missing id field makes getString throw JSONException, which the outer catch only
            // logs.
            ProTradeDashboardFragment2.setId(this.loginCallback.fragment, jSONObject.getString("id"));
            try {
                // Reads the id back through the fragment's getter, so the URL reflects the value
                // stored just above.
                new URL("http://graph.facebook.com/" + ProTradeDashboardFragment2.getId(this.loginCallback.fragment) + "/picture?type=large").toString();
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
