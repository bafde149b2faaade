/*
 * Closes the given UpdateInvestmentBuilderActivity by calling finish() from the onDebouncedClick
 * callback that DebouncedClickListener declares.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener {
    final UpdateInvestmentBuilderActivity activity;

    public BackClickListener(UpdateInvestmentBuilderActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
