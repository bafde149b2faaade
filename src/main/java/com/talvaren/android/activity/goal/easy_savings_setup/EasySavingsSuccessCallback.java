/*
 * Holds the success activity it was created for, so it can be passed wherever a user config
 * listener is expected, while leaving the activity itself untouched.
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import com.talvaren.android.common_for_app.manager.UserConfigManager;

import app.model.ApiResponse;

// Receives user config results without acting on them
public final class EasySavingsSuccessCallback implements UserConfigManager.UserConfigListener {
    final EasySavingsSuccessActivity activity;

    public EasySavingsSuccessCallback(EasySavingsSuccessActivity easySavingsSuccessActivity) {
        this.activity = easySavingsSuccessActivity;
    }

    @Override
    public void onUserConfigLoaded(ApiResponse response) {
    }

    @Override
    public void onUserConfigError() {
    }
}
