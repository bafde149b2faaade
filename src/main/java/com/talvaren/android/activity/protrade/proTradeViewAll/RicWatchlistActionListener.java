/*
 * Routes three page callbacks for a watchlist row to the fragment, reading the row from the
 * fragment's quote list by position each time. Selecting a row switches the tab. Scrolling adds or
 * removes the row from the watchlist, asking first through a dialog when the row is already liked.
 * A state change opens the buy screen for an active instrument, or shows a snackbar for three
 * other statuses. All state lives on the fragment and is reached through its static accessors, so
 * the position must be a valid index into the current quote list.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.ApplicationData;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import app.callback4.PageListener;

/**
 * Same routing as WatchlistActionListener, both pricing each row by its own streaming RIC; only
 * the removal confirmation goes through RicWatchlistRemoveConfirmListener.
 */
public final class RicWatchlistActionListener implements PageListener {
    /**
     * Package-private so RicWatchlistRemoveConfirmListener can reach the fragment when the user
     * confirms removal.
     */
    final WatchListFragment fragment;

    public RicWatchlistActionListener(WatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        WatchListFragment.selectTab(this.fragment, position);
    }

    @Override
    public final void onPageScrolled(int position) {
        String message;
        // A liked item is only removed after the user confirms
        if (WatchListFragment.getQuoteItems(this.fragment).get(position).isLiked()) {
            String removeText = this.fragment.getString(R.string.remove_watchlist_dialog);
            String symbol = WatchListFragment.getQuoteItems(this.fragment).get(position).getSymbol();
            String fromWatchlist = this.fragment.getString(R.string.from_watchlist);
            // For a symbol ABC the message reads the removal text, a space, ABC, a space, then the
            // from-watchlist text.
            message = removeText + " " + symbol + " " + fromWatchlist;
            FragmentActivity activity = this.fragment.getActivity();
            String title = this.fragment.getString(R.string.app_name);
            String yesLabel = this.fragment.getString(R.string.yes);
            String noLabel = this.fragment.getString(R.string.no);
            // Returns without touching the watchlist; the add/remove call runs later only if the
            // user picks yes in the dialog.
            AppUtils.showConfirmationDialog(activity, title, message, yesLabel, noLabel, new RicWatchlistRemoveConfirmListener(this, position));
            return;
        }
        // The position is stored on the fragment before the repository call, and the confirm
        // listener repeats these same two steps in the same order.
        WatchListFragment.setWatchlistPosition(this.fragment, position);
        WatchListFragment.getRepository(this.fragment).addRemoveWatchlist(this.fragment, WatchListFragment.toStockInstrument(this.fragment, position));
    }

    @Override
    public final void onPageStateChanged(int position) {
        // Goes on only when the user config response and its data are both present and onboarding
        // is complete; otherwise the callback does nothing.
        if (!(ApplicationData.instance.getUserConfigResponse() == null || ApplicationData.instance.getUserConfigResponse().getData() == null || !AppUtils.checkOnboardingComplete(this.fragment.requireActivity()))) {
            PriceChange priceChange = AppUtils.computeChangeForSymbol(WatchListFragment.getExchangeCode(this.fragment), WatchListFragment.getQuoteItems(this.fragment).get(position).getStreamingRic(), WatchListFragment.getCurrentPrice(this.fragment), WatchListFragment.getQuoteItems(this.fragment).get(position).getValues());
            double currPrice = priceChange.getStockPrice();
            String pricePercentageStr = priceChange.getPricePercentage();
            // The risk label is empty when either the tag info or the public tags are missing,
            // even though only the public tags feed the label.
            String riskLabel = (WatchListFragment.getQuoteItems(this.fragment).get(position).getTagInfo() == null || WatchListFragment.getQuoteItems(this.fragment).get(position).getPublicTags() == null) ? "" : AppUtils.getRiskLabel(WatchListFragment.getQuoteItems(this.fragment).get(position).getPublicTags());
            // The keyboard is hidden before any status check, so it closes even when the status
            // matches none of the four cases.
            AppUtils.hideKeyboardFromFragment(this.fragment.requireActivity(), WatchListFragment.getRootView(this.fragment));
            // The status must be non-null because equalsIgnoreCase is called on it. Matching
            // ignores case, so "active" also opens the buy screen. A status outside the four
            // listed shows nothing.
            if (WatchListFragment.getQuoteItems(this.fragment).get(position).getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                // The supported RIC list must hold at least two entries, because its first and
                // second elements are passed separately alongside the streaming RIC.
                ProOrderLauncher.openBuyActivity(
                        this.fragment.mContext, WatchListFragment.getQuoteItems(this.fragment).get(position).getSymbol(), WatchListFragment.getQuoteItems(this.fragment).get(position).getName(),
                        currPrice,
                        riskLabel,
                        pricePercentageStr,
                        WatchListFragment.getQuoteItems(this.fragment).get(position).getImage(),
                        WatchListFragment.getQuoteItems(this.fragment).get(position).getSupportedRicList().get(0),
                        WatchListFragment.getQuoteItems(this.fragment).get(position).getAppreciateId(), WatchListFragment.getExchangeCode(this.fragment),
                        WatchListFragment.getQuoteItems(this.fragment).get(position).getSupportedRicList().get(1),
                        WatchListFragment.getQuoteItems(this.fragment).get(position).getStreamingRic(), WatchListFragment.getQuoteItems(this.fragment).get(position).getType()
                );
            } else if (WatchListFragment.getQuoteItems(this.fragment).get(position).getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
                // The same duration is used for every status message.
                Snackbar.make(this.fragment.getActivity(), this.fragment.view, ContextCompat.getString(this.fragment.getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();
            } else if (WatchListFragment.getQuoteItems(this.fragment).get(position).getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
                // A close-only row never opens the buy screen from here; only its message string
                // differs from the inactive case.
                Snackbar.make(this.fragment.getActivity(), this.fragment.view, ContextCompat.getString(this.fragment.getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();
            } else if (WatchListFragment.getQuoteItems(this.fragment).get(position).getInstrumentStatus().equalsIgnoreCase("HALTED")) {
                // Halted rows are handled like the inactive and close-only cases, with only the
                // message string changed.
                Snackbar.make(this.fragment.getActivity(), this.fragment.view, ContextCompat.getString(this.fragment.getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
