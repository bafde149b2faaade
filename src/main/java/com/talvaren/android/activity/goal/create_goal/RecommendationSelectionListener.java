/*
 * Selection callback for GoalRecommendationsSheet's adapter. Position -1 disables the confirm
 * button and any other position enables it, with the same white text colour either way. It uses
 * the sheet's package-private button field, so the sheet's view must already be created.
 */
package com.talvaren.android.activity.goal.create_goal;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.data_controls.goal.goal_calculator.GoalRecommendationAdapter;

public final class RecommendationSelectionListener implements GoalRecommendationAdapter.OnItemSelectedListener {

    final GoalRecommendationsSheet sheet;

    public RecommendationSelectionListener(GoalRecommendationsSheet goalRecommendationsSheet) {
        this.sheet = goalRecommendationsSheet;
    }

    @Override
    public final void onItemSelected(int position) {
        // -1 is the adapter's value for "no item selected".
        if (position == -1) {
            AppUtils.disableTextView(sheet.getContext(), sheet.bt_okay_only_content);
            sheet.bt_okay_only_content.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));

        } else {
            AppUtils.enableButton(sheet.getContext(), sheet.bt_okay_only_content);
            sheet.bt_okay_only_content.setTextColor(sheet.getResources().getColor(R.color.color_FFFFFFFF));
        }
    }
}
