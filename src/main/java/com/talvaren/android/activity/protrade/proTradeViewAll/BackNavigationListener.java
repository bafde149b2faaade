/*
 * Handles the back control of the news detail screen. If NewsDetailActivity.isDeepLink reports a
 * deep-link launch, it first starts a home dashboard screen, chosen by the remote flag
 * IS_NEW_HOME_DASHBOARD_ENABLED. Otherwise it only closes the screen.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public final class BackNavigationListener implements View.OnClickListener {
   final NewsDetailActivity activity;

   @Override
   public final void onClick(View it) {
      if (NewsDetailActivity.isDeepLink(this.activity)) {
         if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            // The detail screen's own launch intent is passed along under "component_name".
            // finish() follows so the detail screen does not stay beneath the dashboard.
            this.activity.startActivity((new Intent(this.activity, FlutterSdkEntryMiniModuleActivity.class)).putExtra("route", "home_dashboard").putExtra("component_name", this.activity.getIntent()));
            this.activity.finish();
         } else {
            this.activity.startActivity((new Intent(this.activity, CommonOnBoardingActivity.class)).putExtra("component_name", this.activity.getIntent()));
            this.activity.finish();
         }
      } else {
         // Without a deep link, finishing alone returns to the screen that opened this one.
         this.activity.finish();
      }

   }

   public BackNavigationListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
