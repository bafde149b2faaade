/*
 * Reloads the news section on a debounced tap: it calls b_2.logReloadClick with the dashboard and
 * News labels, then the fragment's static loadNews helper.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.view.View;

import androidx.datastore.preferences.b_2;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NewsClickListener2 extends DebouncedClickListener {

    public NewsClickListener2(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        b_2.logReloadClick("ChangeSavingsDashboard", "News");
        // The log call comes first, so it has already run even if loading throws.
        InvestedSummaryDashboardFragment.loadNews(fragment);
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
