/*
 * Passes a loaded user config to the splash screen so it can apply the user's language; a config
 * load error is ignored.
 */
package com.talvaren.android.activity.startup;

import com.talvaren.android.common_for_app.manager.UserConfigManager;

import app.model.ApiResponse;

public final class UserConfigListener implements UserConfigManager.UserConfigListener {
    final SplashScreen splashScreen;

    public UserConfigListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onUserConfigError() {
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse response) {
        // A config is applied only if it names a language.
        if (response != null && response.getData() != null && response.getData().getUserLanguage() != null && response.getData().getUserLanguage().getSystemText() != null && !response.getData().getUserLanguage().getSystemText().isEmpty()) {
            // Example: a response whose system text is an empty string stops at the isEmpty test,
            // so applyLanguageFromConfig is not called.
            splashScreen.applyLanguageFromConfig(response);
        }
    }
}
