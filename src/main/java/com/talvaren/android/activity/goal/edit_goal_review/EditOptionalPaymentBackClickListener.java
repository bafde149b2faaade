/*
 * Click listener that dismisses the EditOptionalPaymentFragment it was built with, so a tap on
 * that fragment's back view closes the bottom sheet.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.view.View;

public final class EditOptionalPaymentBackClickListener implements View.OnClickListener {
    final EditOptionalPaymentFragment editOptionalPaymentFragment;

    public EditOptionalPaymentBackClickListener(EditOptionalPaymentFragment fragment) {
        this.editOptionalPaymentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        editOptionalPaymentFragment.dismiss();
    }
}
