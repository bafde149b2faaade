package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Forwards each debounced click to optionItem.dismiss(); the clicked view is ignored.
 */
public final class DismissClickListener2 extends DebouncedClickListener {
    final FundingBuyingPowerDialog optionItem;

    public DismissClickListener2(FundingBuyingPowerDialog optionItem) {
        this.optionItem = optionItem;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.optionItem.dismiss();
    }
}
