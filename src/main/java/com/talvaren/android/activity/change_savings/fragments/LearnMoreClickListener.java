/*
 * Opens the learn-more screen with the header text and post body of the first where-we-invest
 * entry held by the savings dashboard fragment.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.LearnMoreActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.content.model.ContentItem;

public final class LearnMoreClickListener extends DebouncedClickListener {
    private final SaveChangesDashboardFragment dashboardFragment;

    public LearnMoreClickListener(SaveChangesDashboardFragment dashboardFragment) {
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // An empty list makes the tap do nothing, which also keeps get(0) from failing. The header
        // text is sent as "title" and the post body as "description".
        if (!SaveChangesDashboardFragment.getWhereWeInvestArrayList(dashboardFragment).isEmpty()) {
            Intent intent = new Intent(dashboardFragment.getActivity(), LearnMoreActivity.class);
            intent.putExtra("title", SaveChangesDashboardFragment.getWhereWeInvestArrayList(dashboardFragment).get(0).getHeaderText());
            intent.putExtra("description", SaveChangesDashboardFragment.getWhereWeInvestArrayList(dashboardFragment).get(0).getPostBody());
            dashboardFragment.startActivity(intent);
        }
    }
}
