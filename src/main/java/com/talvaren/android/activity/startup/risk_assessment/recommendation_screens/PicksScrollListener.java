/*
 * Keeps the recommendation screen's shared selection in step with the picks carousel. When a
 * scroll settles, it finds the snapped item and copies its id, name, price and symbol into static
 * fields of RecommendationScreenActivity that the pages read. Then, if the snapped position
 * changed, it records the position, notifies the pager adapter and re-styles the tabs while
 * keeping the selected tab.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.talvaren.android.common_for_app.TabLayoutHelper;

import app.pojo.toppicks.Instrument;

import java.util.ArrayList;

public final class PicksScrollListener extends RecyclerView.OnScrollListener {
    final RecommendationScreenActivity activity;
    final SnapHelper snapHelper;
    final LinearLayoutManager layoutManager;

    public PicksScrollListener(RecommendationScreenActivity activity, PagerSnapHelper snapHelper, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.snapHelper = snapHelper;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; everything below runs on every settle, even
        // when the same item stays snapped.
        if (newState == 0) {
            View centerView = this.snapHelper.findSnapView(this.layoutManager);
            int pos = this.layoutManager.getPosition(centerView);
            EarningsFragment.apiCalled = false;
            RecommendationScreenActivity.appreciateId = this.activity.arrayListOtherPicks.get(pos).getAppreciateId();
            RecommendationScreenActivity.appreciateName = this.activity.arrayListOtherPicks.get(pos).getStockName();
            RecommendationScreenActivity.currentPrice = this.activity.arrayListOtherPicks.get(pos).getStockPrice();

            // The symbol list is replaced only when this pick's supported-RIC list is non-null;
            // otherwise the symbol is appended to the previous list, so repeated settles keep
            // adding to it. Both lookups take topProPicksResponse2's data to be indexed like
            // arrayListOtherPicks.
            if (this.activity.topProPicksResponse2 != null && this.activity.topProPicksResponse2.getData() != null && this.activity.topProPicksResponse2.getData().get(pos).getSupportedRicList() != null) {
                RecommendationScreenActivity.arrayListRicSymbol = new ArrayList<>();
            }

            if (this.activity.topProPicksResponse2 != null && this.activity.topProPicksResponse2.getData() != null) {
                RecommendationScreenActivity.arrayListRicSymbol.add(this.activity.topProPicksResponse2.getData().get(pos).getSymbol());
            }

            // The statics are set before the pager is notified because NewsFragment.onCreateView
            // and EarningsFragment.fetchEarnings read them.
            if (RecommendationScreenActivity.getCurrentPostion(this.activity) != pos) {
                RecommendationScreenActivity.setCurrentPostion(this.activity,pos);
                this.activity.viewPagerAdapter.notifyDataSetChanged();

                int position = this.activity.tabLayout.getSelectedTabPosition();
                TabLayoutHelper.setupHorizontalTabs(position, this.activity.tabLayout, this.activity.getApplicationContext(), RecommendationScreenActivity.getNavLabels(this.activity), RecommendationScreenActivity.getNavIconsActive(this.activity), RecommendationScreenActivity.getNavIcons(this.activity), this.activity.getResources());

            }
        }

    }
}
