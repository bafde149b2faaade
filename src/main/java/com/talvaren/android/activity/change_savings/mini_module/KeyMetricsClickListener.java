/*
 * Debounced click handler that logs a reload click for key metrics through b_2.logReloadClick,
 * then asks ChangeSavingsHoldingsFragment to load company statistics again for the held fragment.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class KeyMetricsClickListener extends DebouncedClickListener {
    final ChangeSavingsHoldingsFragment fragment;

    public KeyMetricsClickListener(ChangeSavingsHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        b_2.logReloadClick("ChangeSavingsPortfolio", "key Metrics");
        ChangeSavingsHoldingsFragment.loadCompanyStatistics(fragment);
    }
}
