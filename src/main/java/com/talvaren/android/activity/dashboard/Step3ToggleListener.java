/*
 * Toggles the third collapsible step of the activate-and-link sheet, which the sheet stores as
 * step 2. Each click logs the step through two analytics calls, then flips the step-2 flag.
 * Collapsing shows the down arrow and hides the group; expanding shows the up arrow and shows the
 * group.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class Step3ToggleListener implements View.OnClickListener {
    final ActivateAndLinkCashBottomSheet sheet;

    public Step3ToggleListener(ActivateAndLinkCashBottomSheet activateAndLinkCashBottomSheet) {
        this.sheet = activateAndLinkCashBottomSheet;
    }

    @Override
    public void onClick(View v) {
        b_2.logActivateAndLinkStepClick("Step3");
        AppUtils.logScreenEvent(sheet.getActivity(), "Activate_and_link_step_click", "Step3");
        // The stored flag decides the direction, not the group's visibility. The flag starts
        // false, so the first click expands the step.
        if (ActivateAndLinkCashBottomSheet.isStep2Expanded(sheet)) {
            ActivateAndLinkCashBottomSheet.setStep2Expanded(sheet, false);
            ActivateAndLinkCashBottomSheet.getStep2Arrow(sheet).setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
            ActivateAndLinkCashBottomSheet.getStep2Group(sheet).setVisibility(View.GONE);
        } else {
            ActivateAndLinkCashBottomSheet.setStep2Expanded(sheet, true);
            ActivateAndLinkCashBottomSheet.getStep2Arrow(sheet).setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
            ActivateAndLinkCashBottomSheet.getStep2Group(sheet).setVisibility(View.VISIBLE);
        }
    }
}
