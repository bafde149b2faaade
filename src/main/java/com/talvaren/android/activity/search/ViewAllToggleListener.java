/*
 * On each debounced click, flips whether the recently viewed list is expanded. It then shows
 * view_less while expanded and view_all otherwise, and passes the new flag to the list adapter.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewAllToggleListener extends DebouncedClickListener {
    final TradeSearchFragment tradeSearchFragment;

    public ViewAllToggleListener(TradeSearchFragment tradeSearchFragment) {
        this.tradeSearchFragment = tradeSearchFragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The flag is flipped first, so both reads below see the new value. For example, false
        // becomes true, the label becomes view_less and the adapter gets setViewMore(true).
        TradeSearchFragment.setRecentViewMore(tradeSearchFragment, !TradeSearchFragment.isRecentViewMore(tradeSearchFragment));
        TradeSearchFragment.getTvRecentlyViewedViewAll(tradeSearchFragment).setText((TradeSearchFragment.isRecentViewMore(tradeSearchFragment)) ? tradeSearchFragment.getString(R.string.view_less) : tradeSearchFragment.getString(R.string.view_all));
        TradeSearchFragment.getRecentlyViewedListAdapter(tradeSearchFragment).setViewMore(TradeSearchFragment.isRecentViewMore(tradeSearchFragment));
    }
}
