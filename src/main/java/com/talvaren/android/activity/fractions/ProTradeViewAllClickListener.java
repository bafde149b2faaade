/*
 * Opens a new ViewAllBottomSheet for the "Fraction" section on each tap and hosts it in the
 * social-activity fragment's child manager. The sheet gets an empty tag and no arguments.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;

public final class ProTradeViewAllClickListener implements View.OnClickListener {
    final SocialActivityFragment fragment;

    public ProTradeViewAllClickListener(SocialActivityFragment socialActivityFragment) {
        fragment = socialActivityFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewAllBottomSheet viewAllBottomSheet = new ViewAllBottomSheet(fragment.getContext(), "Fraction");

        viewAllBottomSheet.show(fragment.getChildFragmentManager(), "");
    }
}
