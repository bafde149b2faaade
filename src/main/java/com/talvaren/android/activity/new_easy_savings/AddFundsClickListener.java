/*
 * Opens NewAddFundsActivity from the Easy Savings details screen with screenFrom set to
 * easy_savings, which NewAddFundsActivity stores as its origin.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsClickListener extends DebouncedClickListener {
    final EasySavingsDetailsActivity outerActivity;

    public AddFundsClickListener(EasySavingsDetailsActivity t) {
        super();
        outerActivity = t;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            outerActivity.startActivity(
                    new Intent(outerActivity, NewAddFundsActivity.class).
                            putExtra("screenFrom", "easy_savings")
            );
        } catch (Exception e) {
            // A failed launch is only printed, so the tap leaves the user on the details screen.
            e.printStackTrace();
        }
    }
}
