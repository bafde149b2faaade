/*
 * Toggles the top-picks section of TradeSearchFragment between its collapsed and expanded view.
 * Each tap flips the fragment's view-more flag, then updates the label and the adapter from the
 * new value.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ViewAllToggleListener2 extends DebouncedClickListener {
    final TradeSearchFragment tradeSearchFragment;

    public ViewAllToggleListener2(TradeSearchFragment fragment) {
        this.tradeSearchFragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        // The flag is flipped first, and both lines below read the new value.
        TradeSearchFragment.setTopPicksViewMore(this.tradeSearchFragment, !TradeSearchFragment.isTopPicksViewMore(this.tradeSearchFragment));
        // Example: when collapsed, a tap sets the flag to true, the label becomes view_less and
        // the adapter expands; the next tap reverses all three.
        TradeSearchFragment.getTvTopPicksViewAll(this.tradeSearchFragment).setText(TradeSearchFragment.isTopPicksViewMore(this.tradeSearchFragment) ? this.tradeSearchFragment.getString(R.string.view_less) : this.tradeSearchFragment.getString(R.string.view_all));
        TradeSearchFragment.getTopPicksListAdapter(this.tradeSearchFragment).setViewMore(TradeSearchFragment.isTopPicksViewMore(this.tradeSearchFragment));
    }
}
