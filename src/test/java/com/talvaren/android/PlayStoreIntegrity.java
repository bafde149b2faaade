package com.talvaren.android;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.google.PlayIntegrity;

/**
 * The phone's Play Store answers integrity requests through its stand-in (stubs.google.PlayIntegrity): the app's
 * IntegrityManagerFactory.create gets it. Registered for every run in robolectric.properties.
 */
@Implements(value = IntegrityManagerFactory.class, isInAndroidSdk = false)
public class PlayStoreIntegrity {
    @Implementation
    protected static IntegrityManager create(Context context) {
        return new PlayIntegrity(context);
    }
}
