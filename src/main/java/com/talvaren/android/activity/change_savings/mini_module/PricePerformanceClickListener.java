/*
 * Debounced click handler that logs a reload click for price performance through
 * b_2.logReloadClick, then asks ChangeSavingsHoldingsFragment to load price performance again for
 * the held fragment.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PricePerformanceClickListener extends DebouncedClickListener {
    final ChangeSavingsHoldingsFragment fragment;

    public PricePerformanceClickListener(ChangeSavingsHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        b_2.logReloadClick("ChangeSavingsPortfolio", "Price Performance");
        ChangeSavingsHoldingsFragment.loadPricePerformance(fragment);
    }
}
