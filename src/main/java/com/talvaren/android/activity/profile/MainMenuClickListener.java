/*
 * Routes debounced taps on the main menu screen, by view id, to analytics calls and navigation.
 * Back logs a profile-page event, may reopen the Flutter home dashboard, and then finishes the
 * activity. Refer opens the Flutter referNow route. The US wallet and YesBank rows open their
 * activities only after an onboarding check passes. Any other id is ignored.
 */
package com.talvaren.android.activity.profile;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.minimodule.yes_bank.YesBankActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class MainMenuClickListener extends DebouncedClickListener {

    private final MainMenuActivity2 mainMenuActivity;

    public MainMenuClickListener(MainMenuActivity2 mainMenuActivity) {
            this.mainMenuActivity = mainMenuActivity;
        }

        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.imgBack) {
                // Back passes 1 with an empty name; the menu entries below pass 2 with the name of
                // the tapped entry.
                MixpanelEvents.trackProfilePage(mainMenuActivity.context, 1, mainMenuActivity.context.getClass().getSimpleName(), "");

                if (mainMenuActivity.isFromMF) {
                    // When isFromMF is set, the Flutter host is started on the home_dashboard
                    // route before finishing, with this activity's launching intent passed as
                    // component_name.
                    mainMenuActivity.startActivity(new Intent(mainMenuActivity, FlutterSdkEntryMiniModuleActivity.class).putExtra("route", "home_dashboard").putExtra("isFromMF", true).putExtra("component_name", mainMenuActivity.getIntent()));
                }
                // finish runs whether or not the dashboard was started, so back always closes the
                // menu.
                mainMenuActivity.finish();
            } else if (id == R.id.llReferNow) {
                MixpanelEvents.trackSectionStatus(mainMenuActivity, "refer", "MainMenuActivity2", true);
                MixpanelEvents.trackError(mainMenuActivity, "refer", "MainMenuActivity2", true, "");
                MixpanelEvents.trackProfilePage(mainMenuActivity.context, 2, mainMenuActivity.context.getClass().getSimpleName(), "refer");

                // Unlike the other rows, refer is also logged through b_2 before the Flutter route
                // opens.
                androidx.datastore.preferences.b_2.logProfileMenuReferClick();
                String routeName = "referNow";
                mainMenuActivity.startActivity(new Intent(mainMenuActivity, FlutterSdkEntryMiniModuleActivity.class).putExtra("route", routeName));
            } else if (id == R.id.clUsWallet) {
                // When the onboarding check returns false, nothing in this branch runs: no event
                // is logged and no screen opens.
                if (AppUtils.checkOnboardingWithDialog(mainMenuActivity, mainMenuActivity.bottomSheetFragment)) {
                    MixpanelEvents.trackSectionStatus(mainMenuActivity, "US wallet", "MainMenuActivity2", true);
                    MixpanelEvents.trackProfilePage(mainMenuActivity.context, 2, mainMenuActivity.context.getClass().getSimpleName(), "usWallet");
                    MixpanelEvents.trackError(mainMenuActivity, "US wallet", "MainMenuActivity2", true, "");
                    mainMenuActivity.startActivity(new Intent(mainMenuActivity, BuyingPowerActivity.class));
                }
            } else if (id == R.id.clYesBank) {
                // This row uses the same onboarding gate as the US wallet row but makes no
                // trackError call.
                if (AppUtils.checkOnboardingWithDialog(mainMenuActivity, mainMenuActivity.bottomSheetFragment)) {
                    MixpanelEvents.trackSectionStatus(mainMenuActivity, "YesBank", "MainMenuActivity2", true);
                    MixpanelEvents.trackProfilePage(mainMenuActivity.context, 2, mainMenuActivity.context.getClass().getSimpleName(), "yesBank");
                    mainMenuActivity.startActivity(new Intent(mainMenuActivity, YesBankActivity.class));
                }
            }
        }
    }
