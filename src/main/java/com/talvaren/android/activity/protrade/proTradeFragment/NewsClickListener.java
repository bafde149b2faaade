/*
 * Debounced reload handler that logs a reload click for the StockDetails screen's News section
 * through b_2.logReloadClick and then asks the news fragment to load news again.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NewsClickListener extends DebouncedClickListener {

    private final ProTradeNewsFragment fragment;

    public NewsClickListener(ProTradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        androidx.datastore.preferences.b_2.logReloadClick("StockDetails", "News");
        fragment.loadNews();
    }
}
