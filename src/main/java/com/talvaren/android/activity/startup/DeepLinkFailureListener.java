/*
 * When a deep link lookup fails, clears the data URI on the splash screen's intent and then calls
 * initScreen, ignoring the exception beyond turning it into a string.
 */
package com.talvaren.android.activity.startup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.Objects;

public final class DeepLinkFailureListener implements OnFailureListener {
    final SplashScreen splashScreen;

    public DeepLinkFailureListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Objects.toString(e);
        splashScreen.getIntent().setData(null);
        splashScreen.initScreen();
    }
}
