/*
 * Click handler for the invested-user dashboard that runs AppUtils.checkOnboardingComplete with
 * the host activity, but only once the cached user config holds user info; otherwise the tap does
 * nothing.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.rest_utility.ApplicationData;

public final class AccountCheckClickListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    @Override
    public final void onClick(View view) {
        // Each link of the config chain is null-checked in turn, so a tap before the config has
        // loaded returns quietly instead of throwing.
        if (ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData() != null
                && ApplicationData.instance.getUserConfigResponse().getData().getUserInfo() != null) {
            FragmentActivity activity = this.dashboard.requireActivity();
            AppUtils.checkOnboardingComplete(activity);
        }
    }

    public AccountCheckClickListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
