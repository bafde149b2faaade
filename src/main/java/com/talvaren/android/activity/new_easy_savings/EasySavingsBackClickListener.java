/*
 * Sends taps on the Easy Savings details back control to the activity's onBackPressed, matching
 * the system back key.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.view.View;

public final class EasySavingsBackClickListener implements android.view.View.OnClickListener {

    final EasySavingsDetailsActivity outerActivity;

    public  EasySavingsBackClickListener(EasySavingsDetailsActivity t) {
        outerActivity = t;
    }

    @Override
    public final void onClick(View view) {
       outerActivity.onBackPressed();
    }
}
