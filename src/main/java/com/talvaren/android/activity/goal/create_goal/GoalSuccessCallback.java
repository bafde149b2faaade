/*
 * Receives user-config load results on behalf of a GoalSuccess instance, but its error and loaded
 * callbacks both have empty bodies, so neither outcome changes anything.
 */
package com.talvaren.android.activity.goal.create_goal;

import app.model.ApiResponse;
import com.talvaren.android.common_for_app.manager.UserConfigManager;

public final class GoalSuccessCallback implements UserConfigManager.UserConfigListener {

    final GoalSuccess goalSuccess;

    public GoalSuccessCallback(GoalSuccess goalSuccess) {
        this.goalSuccess = goalSuccess;
    }

    @Override
    public final void onUserConfigError() {
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse response) {

    }
}
