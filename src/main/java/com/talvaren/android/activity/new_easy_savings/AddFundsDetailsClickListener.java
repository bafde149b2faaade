/*
 * Launches NewAddFundsActivity from the Easy Savings details screen with screenFrom set to
 * easy_savings. It builds the same intent as AddFundsClickListener, so both entry points give the
 * new screen the same origin.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsDetailsClickListener extends DebouncedClickListener {
    public AddFundsDetailsClickListener(EasySavingsDetailsActivity t) {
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
            // Launch failures are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    final EasySavingsDetailsActivity outerActivity;
}
