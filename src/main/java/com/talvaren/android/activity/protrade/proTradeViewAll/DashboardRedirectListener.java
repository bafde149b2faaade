/*
 * Sends the user from the news detail screen to a home dashboard from onDebouncedClick, with no
 * deep-link check. When the remote flag IS_NEW_HOME_DASHBOARD_ENABLED is on, it opens the Flutter
 * entry activity on route "home_dashboard", and otherwise the onboarding activity.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class DashboardRedirectListener extends DebouncedClickListener {
    final NewsDetailActivity activity;

    @Override
    public final void onDebouncedClick(View view) {
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            // Both targets receive the detail screen's launch intent as "component_name", and the
            // detail screen finishes in either branch.
            activity.startActivity((new Intent(activity, FlutterSdkEntryMiniModuleActivity.class)).putExtra("route", "home_dashboard").putExtra("component_name", activity.getIntent()));
            activity.finish();
        } else {
            activity.startActivity((new Intent(activity, CommonOnBoardingActivity.class)).putExtra("component_name", activity.getIntent()));
            activity.finish();
        }
    }

    public DashboardRedirectListener(NewsDetailActivity activity) {
        this.activity = activity;
    }
}
