/*
 * Closes the repayment screen: a debounced click on the back view finishes the activity passed in
 * at construction.
 */
package com.talvaren.android.activity.rg_repayment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackButtonListener extends DebouncedClickListener {

    final RGRepaymentActivity activity;

    public BackButtonListener(RGRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.finish();
    }
}
