package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for the close button that finishes the activity.
 */
public final class CloseClickListener extends DebouncedClickListener {

    private final InvestmentBuilderActivity activity;

    public CloseClickListener(InvestmentBuilderActivity activity) {
        this.activity = activity;
    }

    /**
     * Only finishes the activity; no result is set for the caller.
     */
    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
