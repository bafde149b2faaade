/*
 * Tracks which card the snapped other-picks list settles on and publishes that pick through static
 * fields of RecommendationScreenActivityNew. When scrolling stops, it reads the snapped position
 * and copies the pick's id, description, name, price and symbol into those fields. If the position
 * differs from what r1 returns, it calls w1 and refreshes viewPagerAdapter and the tabs.
 * EarningsChartFragment reads appreciateId, and NewsFragment reads arrayListRicSymbol, when their
 * views are created.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.talvaren.android.common_for_app.TabLayoutHelper;

import java.util.ArrayList;

public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    final SnapHelper snapHelper;
    final LinearLayoutManager layoutManager;

    final RecommendationScreenActivityNew activity;

    public SnapScrollListener(RecommendationScreenActivityNew activity, PagerSnapHelper snapHelper, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, so the work runs once after a scroll settles, not on
        // every scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View centerView = snapHelper.findSnapView(layoutManager);
            // arrayListOtherPicks and topProPicksResponse2.getData() are both indexed by this
            // position, so they must hold the picks in the same order.
            int position = layoutManager.getPosition(centerView);
           EarningsChartFragment.apiCalled = false;
            RecommendationScreenActivityNew.appreciateId = activity.arrayListOtherPicks.get(position).getAppreciateId();
            RecommendationScreenActivityNew.stockDescription = activity.arrayListOtherPicks.get(position).getStockDescription();
            RecommendationScreenActivityNew.appreciateName = activity.arrayListOtherPicks.get(position).getStockName();
            RecommendationScreenActivityNew.currentPrice = activity.arrayListOtherPicks.get(position).getStockPrice();
            if(activity.topProPicksResponse2!=null){
                if (activity.topProPicksResponse2.getData()!=null){
                    if(activity.topProPicksResponse2.getData().get(position).getSupportedRicList()!=null){
                        // Replaced only when the pick has a supported RIC list; otherwise the
                        // symbol below is appended to the existing static list, so symbols of
                        // earlier picks stay in it.
                        RecommendationScreenActivityNew.arrayListRicSymbol = new ArrayList<>();
                    }
                }
            }
            if (activity.topProPicksResponse2 != null && activity.topProPicksResponse2.getData() != null) {
                RecommendationScreenActivityNew.arrayListRicSymbol.add(activity.topProPicksResponse2.getData().get(position).getSymbol());
            }
            if (RecommendationScreenActivityNew.r1(activity) != position) {
               RecommendationScreenActivityNew.w1(activity, position);
                activity.viewPagerAdapter.notifyDataSetChanged();
                // The selected tab index is read again after the pager refresh, so the tab setup
                // keeps the current selection.
                int checkedPosition = activity.tabLayout.getSelectedTabPosition();
                TabLayoutHelper.setupHorizontalTabs(checkedPosition, activity.tabLayout, activity.getApplicationContext(), RecommendationScreenActivityNew.u1(activity), RecommendationScreenActivityNew.t1(activity), RecommendationScreenActivityNew.s1(activity), activity.getResources());
            }

        }
    }
}
