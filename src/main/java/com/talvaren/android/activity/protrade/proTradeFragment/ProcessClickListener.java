/*
 * Debounced handler whose only action is to call the news fragment's openViewAllNews.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ProcessClickListener extends DebouncedClickListener {

    private final ProTradeNewsFragment fragment;

    public ProcessClickListener(ProTradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.openViewAllNews();
    }
}
