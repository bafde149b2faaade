package com.talvaren.android.activity.protrade;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

/**
 * Receives the outcome of the Facebook login started from the trade dashboard.
 */
public final class FacebookLoginCallback implements com.facebook.l_2 {
    final ProTradeDashboardFragment2 fragment;

    public FacebookLoginCallback(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        System.out.println("onCancel");
    }

    @Override
    public final void b(com.facebook.n_2 error) {
        try {
            System.out.println("onError");
            // getCause() may be null. The resulting exception is caught and printed below.
            error.getCause().toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        com.facebook.login.r_2 loginResult = (com.facebook.login.r_2) obj;
        System.out.println("onSuccess");
        String str = loginResult.a().k();
        AccessToken accessToken = loginResult.a();
        FacebookProfileCallback profileCallback = new FacebookProfileCallback(this);
        com.facebook.v_2 callback = new com.facebook.v_2(profileCallback, 0);
        // Asks the Graph API for the current user ("me"). The answer goes to
        // FacebookProfileCallback, which stores the id.
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback, 32);
        Bundle parameters = new Bundle();
        // Only the fields listed here come back in that response.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.A(parameters);
        request.j();
        // Receives the same access token's value, read from loginResult.a() above.
        ProTradeDashboardFragment2.fetchUserSocialData(this.fragment, str);
    }
}
