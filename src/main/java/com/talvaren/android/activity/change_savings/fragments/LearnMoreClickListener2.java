/*
 * Opens LearnMoreActivity on a debounced tap, passing the first where-we-invest entry's header
 * text and post body as the title and description extras.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.LearnMoreActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class LearnMoreClickListener2 extends DebouncedClickListener {

    public LearnMoreClickListener2(InvestedSummaryDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // An empty list makes the tap a no-op, so get(0) below is reached only when at least one
        // entry exists.
        if (!InvestedSummaryDashboardFragment.getWhereWeInvestArrayList(fragment).isEmpty()) {
            Intent intent = new Intent(fragment.getActivity(), LearnMoreActivity.class);
            // Only entry 0 is sent; any further entries in the list are not passed.
            intent.putExtra("title", InvestedSummaryDashboardFragment.getWhereWeInvestArrayList(fragment).get(0).getHeaderText());
            intent.putExtra("description", InvestedSummaryDashboardFragment.getWhereWeInvestArrayList(fragment).get(0).getPostBody());
            fragment.startActivity(intent);
        }
    }

    // ── Local field that holds the outer InvestedSummaryDashboardFragment reference ──
    private final InvestedSummaryDashboardFragment fragment;
}
