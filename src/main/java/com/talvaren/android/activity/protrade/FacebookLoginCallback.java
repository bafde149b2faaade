/*
 * Receives the Facebook login result for ProTradeDashboardFragment2. On success it starts an
 * asynchronous Graph "me" request whose reply goes to a FacebookProfileCallback, and at once hands
 * the access token string to the fragment's fetchUserSocialData. Cancel and error only print to
 * standard output.
 */
package com.talvaren.android.activity.protrade;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public final class FacebookLoginCallback implements com.facebook.FacebookCallback {
    final ProTradeDashboardFragment2 fragment;

    public FacebookLoginCallback(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        System.out.println("onCancel");
    }

    @Override
    public final void onError(com.facebook.FacebookException error) {
        try {
            System.out.println("onError");
            error.getCause().toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
        System.out.println("onSuccess");
        String token = loginResult.getAccessToken().getToken();
        AccessToken accessToken = loginResult.getAccessToken();
        FacebookProfileCallback profileCallback = new FacebookProfileCallback(this);
        // The lambda adapts the plain GraphRequest.Callback to the profile callback's two-argument
        // onCompleted, passing the response's JSON body, which can be null.
        GraphRequest.Callback callback = response -> profileCallback.onCompleted(response.getJSONObject(), response);
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
        // This runs without waiting for the Graph request, so the fragment gets the token before
        // the profile id has been stored.
        ProTradeDashboardFragment2.fetchUserSocialData(this.fragment, token);
    }
}
