/*
 * Handles taps on the setup info control. It logs the click, then, unless the activity's bottom
 * sheet is already added, makes the sheet cancelable and passes it with the fragment manager and a
 * viewType of "only_content" to l_2.showSheetAndNewArgs. It then fills the Bundle that call
 * returns with the goal setup info text and an OK label, and sets it as the sheet's arguments.
 */
package com.talvaren.android.activity.goal.create_goal_one_time_payment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.l_2;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;

public final class SetupInfoClickListener implements View.OnClickListener {
    final GoalSetupOneTimePaymentActivity activity;

    public SetupInfoClickListener(GoalSetupOneTimePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        androidx.datastore.preferences.b_2.logInfoClick("Goals.SetUpOneTimePayment", "OneTimeInvestment");
        // Guards against adding the same fragment instance twice while it is already attached,
        // which FragmentManager rejects with an IllegalStateException.
        if (this.activity.bottomSheetFragment.isAdded()) {
            return;
        }
        this.activity.bottomSheetFragment.setCancelable(true);
        com.talvaren.android.common_for_app.FilterBottomSheet bottomSheetFragment =
                this.activity.bottomSheetFragment;
        FragmentManager supportFragmentManager =
                this.activity.getSupportFragmentManager();
        Bundle bundle =
                l_2.showSheetAndNewArgs(this.activity.bottomSheetFragment, bottomSheetFragment, supportFragmentManager, "viewType", "only_content");
        // The bundle is filled after the helper returns it, so the content and button_text keys
        // are added on top of whatever entries it already holds.
        bundle.putString("content", this.activity.
                getResources().
                getString(R.string.goal_setup_info));
        bundle.putString("button_text",
                this.activity.getResources().
                        getString(R.string.ok));
        this.activity.bottomSheetFragment.setArguments(bundle);
    }
}
