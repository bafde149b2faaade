/*
 * Switches the overview fragment between a candlestick chart and a line chart when its chart
 * switch toggles. It reads the fragment's chart list, rates, period list and current position
 * through static accessors on ProTradeOverviewFragment. It shows one chart, hides the other, and
 * redraws the visible one through ChartHelper using the period string at the current position.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;
import android.widget.CompoundButton;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.ChartHelper;
import com.talvaren.android.response_pojoUtility.PeriodOption;

public final class ChartToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ProTradeOverviewFragment fragment;

    public ChartToggleListener(ProTradeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no chart data (a null or empty list), the switch is set back to its previous state,
        // so it cannot show a chart that has nothing to draw.
        if (ProTradeOverviewFragment.getChartList(fragment) == null || ProTradeOverviewFragment.getChartList(fragment).size() <= 0) {
            ProTradeOverviewFragment.getSwitchChart(fragment).setChecked(!isChecked);
        } else if (isChecked) {
            ProTradeOverviewFragment.getCandleStickChart(fragment).setVisibility(View.VISIBLE);
            ProTradeOverviewFragment.getLineChart(fragment).setVisibility(View.GONE);
            // Both branches label the chart with the same period entry. getPeriodListPosition must
            // index within getPeriodList, or get throws; this listener does not catch that
            // exception.
            ChartHelper.drawCandleChart(ProTradeOverviewFragment.getRatesUsd(fragment), fragment.requireActivity(), ProTradeOverviewFragment.getCandleStickChart(fragment), ProTradeOverviewFragment.getPeriodList(fragment).get(ProTradeOverviewFragment.getPeriodListPosition(fragment)).getPeriodString(), fragment.buildCandleEntries());
        } else {
            ProTradeOverviewFragment.getCandleStickChart(fragment).setVisibility(View.GONE);
            ProTradeOverviewFragment.getLineChart(fragment).setVisibility(View.VISIBLE);
            ChartHelper.drawLineChart(fragment.requireActivity(), ProTradeOverviewFragment.getLineChart(fragment), fragment.buildLineEntries(), fragment.colorGraph, R.color.white, ProTradeOverviewFragment.getRatesUsd(fragment), ProTradeOverviewFragment.getPeriodList(fragment).get(ProTradeOverviewFragment.getPeriodListPosition(fragment)).getPeriodString());
        }
    }
}
