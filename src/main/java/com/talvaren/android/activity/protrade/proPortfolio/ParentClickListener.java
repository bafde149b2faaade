/*
 * A click listener that, on each click that DebouncedClickListener passes on through
 * onDebouncedClick, calls ProPortfolioCashFragment.reloadData for the fragment it was built with.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ParentClickListener extends DebouncedClickListener {
    final ProPortfolioCashFragment fragment;

    public ParentClickListener(ProPortfolioCashFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        ProPortfolioCashFragment.reloadData(fragment);
    }
}
