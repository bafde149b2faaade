package com.talvaren.android.activity.login.biometric;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs the biometric prompt's callbacks on the main thread, so they can touch views and start
 * activities.
 */
public final class BiometricPromptExecutor implements Executor {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
