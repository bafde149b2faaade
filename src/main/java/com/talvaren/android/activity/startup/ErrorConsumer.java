package com.talvaren.android.activity.startup;

import io.reactivex.functions.Consumer;

/**
 * When this fires, no campaign deep link listener is registered.
 */
public final class ErrorConsumer implements Consumer {
    final SplashScreen splashScreen;

    public ErrorConsumer(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        // Errors while reading the advertising id are ignored.
    }
}
