package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Forwards each debounced click to optionItem.E2(); the clicked view is ignored.
 */
public final class DismissClickListener2 extends DebouncedClickListener {
    final OptionItem optionItem;

    public DismissClickListener2(OptionItem optionItem) {
        this.optionItem = optionItem;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.optionItem.E2();
    }
}
