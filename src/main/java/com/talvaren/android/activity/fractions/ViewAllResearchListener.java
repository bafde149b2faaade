/*
 * Opens a "Fraction" ViewAllBottomSheet for research and perspectives under the tag
 * "ResearchPerspective". When the dashboard already holds items, the sheet is seeded with them and
 * with the next research page number.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class ViewAllResearchListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public ViewAllResearchListener(FractionDashboardFragment fractionDashboardFragment) {
        fragment = fractionDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens while the fragment is detached from an activity, because the activity is
        // the sheet's context.
        if (fragment.getActivity() != null) {
            ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(fragment.getActivity(), "Fraction");
            // A null or empty list sends no arguments at all, not even the page number.
            if (fragment.arrayListResearchAndPerspective != null && fragment.arrayListResearchAndPerspective.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", fragment.arrayListResearchAndPerspective);
                bundle.putInt("researchNextPage", FractionDashboardFragment.getPageNumberResearch(fragment));
                viewAllBottomSheet.setArguments(bundle);
            }

            viewAllBottomSheet.show(fragment.getChildFragmentManager(), "ResearchPerspective");
        }
    }
}
