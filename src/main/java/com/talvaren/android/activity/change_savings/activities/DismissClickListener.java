/*
 * Debounced click handler that dismisses the AddBankSourceBottomSheet given at construction.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class DismissClickListener extends DebouncedClickListener {
    AddBankSourceBottomSheet owner;

    public DismissClickListener(AddBankSourceBottomSheet sheet) {
        this.owner=sheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        owner.dismiss();
    }
}
