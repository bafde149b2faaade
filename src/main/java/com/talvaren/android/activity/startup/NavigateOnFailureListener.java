/*
 * When the task it listens to fails, the splash screen falls back to its delayed navigation and
 * the exception is not examined.
 */
package com.talvaren.android.activity.startup;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class NavigateOnFailureListener implements OnFailureListener {
    final SplashScreen splashScreen;

    public NavigateOnFailureListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        splashScreen.navigateAfterDelay();
    }
}
