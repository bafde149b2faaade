/*
 * Opens the company search bottom sheet from a FractionWatchListFragment when clicked. The sheet
 * gets module name "Fractions" and screen type "pro" as arguments.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talvaren.android.activity.search.SearchCompanyBottomSheetFragment;

public final class SearchClickListener implements View.OnClickListener {
    final FractionWatchListFragment watchListFragment;

    public SearchClickListener(FractionWatchListFragment watchListFragment) {
        this.watchListFragment = watchListFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = watchListFragment;
        SearchCompanyBottomSheetFragment searchFragment = new SearchCompanyBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleName", "Fractions");
        bundle.putString("screen_type", "pro");
        searchFragment.setArguments(bundle);
        // Shown on the watch-list fragment's child manager, so the sheet belongs to that fragment.
        // The tag is empty.
        searchFragment.show(fragment.getChildFragmentManager(), "");
    }
}
