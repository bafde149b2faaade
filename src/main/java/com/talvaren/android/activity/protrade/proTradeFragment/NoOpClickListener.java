/*
 * Debounced click listener for the overview fragment whose handler has an empty body, so clicks on
 * its view do nothing.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NoOpClickListener extends DebouncedClickListener {

    final ProTradeOverviewFragment fragment;

    public NoOpClickListener(ProTradeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) { }
}
