package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * "View all" link of the stock news tab; opens the full news list through openViewAllNews.
 */
public final class ViewAllNewsClickListener extends DebouncedClickListener {

    private final ProTradeNewsFragment fragment;

    public ViewAllNewsClickListener(ProTradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openViewAllNews();
    }
}
