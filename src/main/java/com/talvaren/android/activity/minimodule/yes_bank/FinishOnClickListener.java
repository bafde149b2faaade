/*
 * Handles a click, as passed by DebouncedClickListener to onDebouncedClick, by finishing the
 * AccountDetailsActivity given to the constructor.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FinishOnClickListener extends DebouncedClickListener {
    final AccountDetailsActivity activity;

    public FinishOnClickListener(AccountDetailsActivity accountDetailsActivity) {
        this.activity = accountDetailsActivity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
