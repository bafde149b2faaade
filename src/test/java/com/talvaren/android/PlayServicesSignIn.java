package com.talvaren.android;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.google.OneTapSignIn;

/**
 * The phone's Google Play services answer sign-in through their stand-in (stubs.google.OneTapSignIn): the app's
 * Identity.getSignInClient gets it. Registered for every run in robolectric.properties.
 */
@Implements(value = Identity.class, isInAndroidSdk = false)
public class PlayServicesSignIn {
    @Implementation
    protected static SignInClient getSignInClient(Activity activity) {
        return new OneTapSignIn(activity);
    }

    @Implementation
    protected static SignInClient getSignInClient(Context context) {
        return new OneTapSignIn(context);
    }
}
