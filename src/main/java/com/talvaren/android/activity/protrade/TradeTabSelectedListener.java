/*
 * Tab listener for ProTradeDashboardFragment2's watchlist and top-picks tabs. Selecting a tab
 * hides the show-more text and stack images, styles the tab as selected, and reports the choice.
 * It then swaps a new WatchListFragment into the containerLayout child container: position 0 gets
 * the watchlist title and position 1 the top-picks title. Each new fragment receives a
 * SelectionListener that loads the matching data and toggles the stack views. Unselecting a tab
 * restores normal weight, grey text and the unselected icon tint.
 */
package com.talvaren.android.activity.protrade;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.callback4.SelectionListener;
import app.pojo.toppicks.InstrumentListResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeViewAll.WatchListFragment;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.google.android.material.tabs.TabLayout;

public final class TradeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ProTradeDashboardFragment2 fragment;

    public TradeTabSelectedListener(ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab selectedTab) {
        // Stack views start hidden on every switch and become visible again only when the new
        // fragment's onDetailSelected delivers more than three instruments.
        ProTradeDashboardFragment2.getTxvShowMore(this.fragment).setVisibility(View.GONE);
        this.fragment.recyclerStackImage.setVisibility(View.GONE);
        int color = compat.ColorUtils.getColor(this.fragment.getActivity(), R.color.bg_0461E5);
        // Each tab needs an icon and a TextView custom view, because these calls use them without
        // null checks.
        selectedTab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        TextView textView = (TextView) selectedTab.getCustomView();
        // c0 resets it to normal.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(compat.ColorUtils.getColor(this.fragment.getActivity(), R.color.text_181636));
        // Both states use 16sp, so only weight and colour mark the selection.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // Example: position 0 builds the Watchlist fragment and position 1 the Top Picks fragment;
        // any other position leaves viewAllFragment null, so the tab layout is expected to hold
        // only these two tabs.
        int g = selectedTab.getPosition();
        WatchListFragment viewAllFragment = null;
        if (g != 0) {
            if (g == 1) {
                androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "TopPicks");
                final WatchListFragment fr = new WatchListFragment(this.fragment.getString(R.string.top_picks_for_u), selectedTab.getPosition());
                viewAllFragment = fr;
                // Behaves like ProTradeStackListener and is created for each new fragment; the
                // inner field copies the outer fragment reference.
                viewAllFragment.onStackListListener = new SelectionListener() {
                    final ProTradeDashboardFragment2 fragment = TradeTabSelectedListener.this.fragment;
                    @Override
                    public final void onSelected(String tab) {
                        if (tab.equalsIgnoreCase("Watchlist")) {
                            WatchListManager.getInstance().observeWatchList(fragment);
                        } else {
                            TopPicksManager.getInstance().loadTopPicks(fragment);
                        }
                    }

                    @Override
                    public final void onDetailSelected(InstrumentListResponse instrumentResponse) {
                        // More than three instruments reveal show-more and the stack images, while
                        // a null list or three or fewer hide both.
                        if (instrumentResponse.getData() != null && instrumentResponse.getData().size() > 3) {
                            fragment.setArrayListStackItem(instrumentResponse);
                            ProTradeDashboardFragment2.getTxvShowMore(fragment).setVisibility(View.VISIBLE);
                            fragment.recyclerStackImage.setVisibility(View.VISIBLE);
                            return;
                        }
                        ProTradeDashboardFragment2.getTxvShowMore(fragment).setVisibility(View.GONE);
                        fragment.recyclerStackImage.setVisibility(View.GONE);
                    }
                };
            }
        } else {
            // Position 0 reports the Watchlist selection and builds the fragment titled with the
            // watchlist string.
            androidx.datastore.preferences.b_2.logTabSelectionClick("TradeDashboard", "Watchlist");
            viewAllFragment = new WatchListFragment(this.fragment.getString(R.string.watchlist), selectedTab.getPosition());
            // Identical to the top-picks listener above, so a change to one branch has to be made
            // in the other as well.
            viewAllFragment.onStackListListener = new SelectionListener() {
                final ProTradeDashboardFragment2 fragment = TradeTabSelectedListener.this.fragment;
                @Override
                public final void onSelected(String tab) {
                    if (tab.equalsIgnoreCase("Watchlist")) {
                        WatchListManager.getInstance().observeWatchList(fragment);
                    } else {
                        TopPicksManager.getInstance().loadTopPicks(fragment);
                    }
                }

                @Override
                public final void onDetailSelected(InstrumentListResponse instrumentResponse) {
                    if (instrumentResponse.getData() != null && instrumentResponse.getData().size() > 3) {
                        fragment.setArrayListStackItem(instrumentResponse);
                        ProTradeDashboardFragment2.getTxvShowMore(fragment).setVisibility(View.VISIBLE);
                        fragment.recyclerStackImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    ProTradeDashboardFragment2.getTxvShowMore(fragment).setVisibility(View.GONE);
                    fragment.recyclerStackImage.setVisibility(View.GONE);
                }
            };
        }
        // The child fragment manager keeps the swapped list within this fragment's lifecycle;
        // replace removes whatever the container held before.
        FragmentManager fragmentManager = this.fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.containerLayout, viewAllFragment);
        // Reordering lets the manager optimise the replace; commit is asynchronous, so the new
        // fragment appears after this method returns.
        transaction.setReorderingAllowed(true);
        transaction.commit();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab unselectedTab) {
        TextView textView = (TextView) unselectedTab.getCustomView();
        textView.setTypeface(null, Typeface.NORMAL);
        // Grey text and normal weight mark the unselected tab, and the icon gets its own
        // unselected tint.
        textView.setTextColor(compat.ColorUtils.getColor(this.fragment.getActivity(), R.color.text_A3A2AF));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        int color = compat.ColorUtils.getColor(this.fragment.getActivity(), R.color.bottom_sheet_selected_tab);
        unselectedTab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Reselecting the current tab does nothing, so the list shown is not rebuilt.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab reselectedTab) {
    }
}
