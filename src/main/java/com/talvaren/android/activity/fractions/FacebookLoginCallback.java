/*
 * Handles the result of a Facebook login for the dashboard fragment. On success it starts an
 * asynchronous Graph request for the user's own profile, whose result goes to FacebookMeCallback.
 * It then passes the token string to connectFacebookAccount right away, without waiting for that
 * request. Cancel and error only print a line.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

/**
 * Callback for handling Facebook login results.
 */
public final class FacebookLoginCallback implements com.facebook.FacebookCallback {
    final FractionDashboardFragment fragment;

    public FacebookLoginCallback(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        System.out.println("onCancel");
    }

    @Override
    public void onError(com.facebook.FacebookException nVar) {
        System.out.println("onError");
        String.valueOf(nVar.getCause());
    }

    @Override
    public void onSuccess(Object object) {
        // Extract login result details
        com.facebook.login.LoginResult resObj = (com.facebook.login.LoginResult) object;
        System.out.println("onSuccess");
        // Despite its name, userId holds the access token string, and that string is what
        // connectFacebookAccount receives.
        String userId = resObj.getAccessToken().getToken();

        // Prepare and execute the `me` API call request
        AccessToken accessToken = resObj.getAccessToken();
        FacebookMeCallback callback = new FacebookMeCallback(this);

        GraphRequest.Companion.getClass();
        // Adapts the Graph response to the JSON-object callback by passing on its JSON body, which
        // may be null.
        GraphRequest.Callback facebookCallback = response -> callback.onCompleted(response.getJSONObject(), response);

        GraphRequest request = new GraphRequest(accessToken, "me", null, null, facebookCallback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();

        FractionDashboardFragment.connectFacebookAccount(fragment, userId);
    }
}
