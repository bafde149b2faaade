/*
 * Handles the Graph "me" reply for ProTradeDashboardFragment by storing the returned user id on
 * the fragment through its static setter.
 */
package com.talvaren.android.activity.protrade;

import com.facebook.GraphRequest;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {
    final ProTradeDashboardFragment loginHolder;

    public FacebookMeCallback(ProTradeDashboardFragment facebookLoginHolder) {
        this.loginHolder = facebookLoginHolder;
    }

    @Override
    public final void onCompleted(JSONObject jSONObject, com.facebook.GraphResponse response) {
        response.toString();
        // A null body carries no data, so nothing is stored.
        if (jSONObject == null) {
            return;
        }
        try {
            // getString throws JSONException when the id field is missing; the outer catch only
            // logs it, and the fragment's id keeps its previous value.
            ProTradeDashboardFragment.setId(this.loginHolder, jSONObject.getString("id"));
            try {
                // The id is read back through the getter, so the URL uses the value stored just
                // above.
                new URL("http://graph.facebook.com/" + ProTradeDashboardFragment.getId(this.loginHolder) + "/picture?type=large").toString();
            } catch (MalformedURLException malformedURLException) {
                malformedURLException.printStackTrace();
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
