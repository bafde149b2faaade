/*
 * Consumes a debounced click without acting: onDebouncedClick has an empty body, so neither the
 * stored dashboard fragment nor the clicked view is ever touched.
 */
package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Empty click listener that does nothing.
 */
public final class EmptyClickListener extends DebouncedClickListener {
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    public EmptyClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Intentionally empty
    }
}
