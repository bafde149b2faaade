/*
 * Handles throttled taps on the Update button of the edit step-up sheet. When
 * AppUtils.isAmountTooLarge rejects the goal's dates, monthly payment and step-up, it shows the
 * setup_error2 sheet. Otherwise it submits a target calculation, but only while
 * DistributorIdSubmitDialog.checkClickEvent is set and the follow-up dialog is hidden.
 */
package com.talvaren.android.activity.goal.edit_goal;

import android.os.Bundle;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ThrottledClickListener;

public final class UpdateClickListener extends ThrottledClickListener {

    final EditStepupFragment editStepupFragment;

    public UpdateClickListener(final EditStepupFragment editStepupFragment) {
        super();
        this.editStepupFragment = editStepupFragment;
    }

    @Override
    public void onThrottledClick() {
        androidx.datastore.preferences.b_2.logGoalsDetailsEditSaveClick("GoalDetails");
        // Needs data and its end date to be set; only the date part before the first space is
        // checked.
        String endDate = editStepupFragment.data.getEndDate().split(" ")[0];
        if (AppUtils.isAmountTooLarge(endDate, editStepupFragment.data.getStartDate(), editStepupFragment.data.getMonthlyPayment(), editStepupFragment.percentage_investment)) {
            if (editStepupFragment.errorBottomSheetFragment2.isAdded())
                return;
            editStepupFragment.errorBottomSheetFragment2.setCancelable(true);
            editStepupFragment.errorBottomSheetFragment2.show(
                    editStepupFragment.requireActivity().getSupportFragmentManager(),
                    editStepupFragment.errorBottomSheetFragment2.getTag()
            );
            Bundle args1 = new Bundle();
            args1.putString("viewType", "only_content");
            args1.putString("content", editStepupFragment.getResources().getString(R.string.setup_error2));
            args1.putString("button_text", editStepupFragment.getResources().getString(R.string.ok));
            editStepupFragment.errorBottomSheetFragment2.setArguments(args1);
            if (editStepupFragment.onEditGoalClickListener != null) {
                ThrottledClickListener.resetLastClickTime();
            }
            return;
        }

        // Clearing the flag first means later taps skip submitting until
        // EditStepupFragment.onComplete sets it again.
        if (DistributorIdSubmitDialog.checkClickEvent && !editStepupFragment.editStepup2Fragment.isVisible()) {
            DistributorIdSubmitDialog.checkClickEvent = false;
            EditStepupFragment.submitGoalUpdate(editStepupFragment);
            return;
        }

        // The tap is dropped, but the throttle is reset so the next tap is handled.
        if (editStepupFragment.onEditGoalClickListener != null) ThrottledClickListener.resetLastClickTime();
    }

}
