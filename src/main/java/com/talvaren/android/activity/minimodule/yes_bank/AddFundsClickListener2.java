/*
 * Starts the add-funds screen from the transaction history screen and passes a screenFrom extra of
 * mini_modules.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AddFundsClickListener2 extends DebouncedClickListener {
    final YesBankTransactionHistoryActivity activity;

    public AddFundsClickListener2(YesBankTransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            // If starting the activity fails, the exception is printed and the user stays on the
            // history screen.
            Intent i = new Intent(activity, NewAddFundsActivity.class);
            i.putExtra("screenFrom", "mini_modules");
            activity.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
