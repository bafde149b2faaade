/*
 * Debounced click handler that logs a reload click for chart data through b_2.logReloadClick.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ChartDataClickListener extends DebouncedClickListener {
    final ChangeSavingsHoldingsFragment fragment;

    public ChartDataClickListener(ChangeSavingsHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        b_2.logReloadClick("ChangeSavingsPortfolio", "Chart Data");

        view.getId();

        // Reloads only while the no-data chart layout is visible; when the chart is already shown,
        // the click is logged but nothing reloads.
        if (ChangeSavingsHoldingsFragment.getConstraintLayoutNoDataNullChart(fragment).getVisibility() == View.VISIBLE) {
            ChangeSavingsHoldingsFragment.loadChartData(fragment);
        }
    }
}
