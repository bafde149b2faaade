/*
 * Keeps the dashboard header and the change figures in step with a day-versus-net radio group. On
 * each change of the checked button it shows one of two headers and hides the other. It then
 * passes the matching pair of portfolio change and change-percent values, read straight from the
 * fragment's fields, to AppUtils.updateStockChangeViews along with the fragment's context and root
 * view.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;
import android.widget.RadioGroup;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class DayNetToggleListener
        implements RadioGroup.OnCheckedChangeListener {

    public DayNetToggleListener(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only rb_day selects the day figures; every other id, including -1 when the group is
        // cleared, shows the net figures.
        if (checkedId == R.id.rb_day) {
            // INVISIBLE keeps the hidden header's space in the layout, unlike GONE.
            InvestedSummaryDashboardFragment.getHeaderTotal(fragment).setVisibility(View.INVISIBLE);
            InvestedSummaryDashboardFragment.getHeaderDay(fragment).setVisibility(View.VISIBLE);
            AppUtils.updateStockChangeViews(
                    InvestedSummaryDashboardFragment.getMContext(fragment),
                    InvestedSummaryDashboardFragment.getRootView(fragment),
                    fragment.portFolioDayChange,
                    fragment.portFolioDayChangePercent
            );
        } else {
            InvestedSummaryDashboardFragment.getHeaderTotal(fragment).setVisibility(View.VISIBLE);
            InvestedSummaryDashboardFragment.getHeaderDay(fragment).setVisibility(View.INVISIBLE);
            AppUtils.updateStockChangeViews(
                    InvestedSummaryDashboardFragment.getMContext(fragment),
                    InvestedSummaryDashboardFragment.getRootView(fragment),
                    fragment.portFolioNetChange,
                    fragment.portFolioNetChangePercent
            );
        }
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
