package com.talvaren.android.activity.fractions;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

/**
 * Callback for handling Facebook login results.
 */
public final class FacebookLoginCallback implements com.facebook.l_2 {
    final FractionDashboardFragment fragment;

    public FacebookLoginCallback(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        System.out.println("onCancel");
    }

    @Override
    public void b(com.facebook.n_2 nVar) {
        System.out.println("onError");
        nVar.getCause().toString();
    }

    @Override
    public void onSuccess(Object object) {
        // Extract login result details
        com.facebook.login.r_2 resObj = (com.facebook.login.r_2) object;
        System.out.println("onSuccess");
        String userId = resObj.a().k();

        // Prepare and execute the `me` API call request
        AccessToken accessToken = resObj.a();
        FacebookMeCallback callback = new FacebookMeCallback(this);

        GraphRequest.Companion.getClass();
        com.facebook.v_2 facebookCallback = new com.facebook.v_2(callback, 0);

        // The response to this "me" request goes to FacebookMeCallback through the wrapper built
        // above.
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, facebookCallback, 32);
        Bundle parameters = new Bundle();
        // The field list is comma-separated and is sent exactly as written, including the space
        // before birthday.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.A(parameters);
        request.j();

        // userId is read from the login result's access token, not from the id that
        // FacebookMeCallback sets.
        FractionDashboardFragment.requestTwitterAuth(fragment, userId);
    }
}
