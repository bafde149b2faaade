/*
 * Dismisses the EditMonthlyPaymentSheet it was built with when the back arrow is tapped.
 */
package com.talvaren.android.activity.goal.edit_goal_review;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    final EditMonthlyPaymentSheet sheet;

    public BackClickListener(EditMonthlyPaymentSheet editMonthlyPaymentSheet) {
        super();
        sheet = editMonthlyPaymentSheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
