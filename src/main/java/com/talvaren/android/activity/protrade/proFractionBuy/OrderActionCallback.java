/*
 * Handles instrument events for TradesOrderPlacedActivity as a ProfileListener. A loaded profile
 * opens the buy flow, and an updated profile opens a StockDetailsBottomSheet filled from the
 * StockInstrument. A row action either adds the instrument to the watchlist directly or, for a
 * favourite, asks for confirmation first. The activity reference is shared with
 * WatchlistDialogListener, which completes the removal after the user confirms.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.callback4.ProfileListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;

public final class OrderActionCallback implements ProfileListener {

    final TradesOrderPlacedActivity activity;

    public OrderActionCallback(TradesOrderPlacedActivity tradesOrderPlacedActivity) {
        activity = tradesOrderPlacedActivity;
    }

    @Override
    public final void onProfileLoaded(StockInstrument model) {

        // The buy screen opens only once the user config response and its data are loaded and
        // onboarding is complete. Otherwise the event is dropped without any feedback.
        if(ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (AppUtils.checkOnboardingComplete(activity)) {
                // The risk label passed on is derived from the instrument's public tags by
                // AppUtils.getRiskLabel; the same derivation is used for the bottom sheet.
                ProOrderLauncher.openBuyActivityFromActivity(activity,
                        model.getStockName(),
                        model.getStockDescription(),
                        model.getStockPrice(),
                        AppUtils.getRiskLabel(model.getPublicTags()),
                        model.getStockUpDownPercentage(),
                        model.getStockImage(),
                        model.getRic(),
                        model.getAppreciateId(),
                        model.getMarketStatus(),
                        model.getRicSymbol(),
                        model.getStreamingRic(),
                        model.getType());
            }
        }
    }

    @Override
    public final void onProfileUpdated(StockInstrument model) {
        FragmentActivity hostActivity = activity;

        // The sheet receives the instrument only through this Bundle. The keys are plain string
        // literals written here, so each one must match what the sheet reads.
        StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(activity);
        Bundle bundle = new Bundle();
        bundle.putString("stockName", model.getStockName());
        bundle.putString("stockDescription", model.getStockDescription());
        bundle.putDouble("stockPrice", model.getStockPrice());
        bundle.putString("stockPerformer", AppUtils.getRiskLabel(model.getPublicTags()));
        bundle.putString("stockPercentage", model.getStockUpDownPercentage());
        bundle.putString("stockImage", model.getStockImage());
        bundle.putString("appreciateID", model.getAppreciateId());
        bundle.putString("ric", model.getRic());
        bundle.putString("marketStatus", model.getMarketStatus());
        bundle.putBoolean("fractionEnabled", model.isFractionEnabled());
        bundle.putString("streamingRic", model.getStreamingRic());
        bundle.putString("ricSymbol", model.getRicSymbol());
        bundle.putString("symbol", model.getSymbol());
        bundle.putString("type", model.getType());

        stockDetailsBottomSheet.setArguments(bundle);
        // The stock name also serves as the fragment tag for the sheet.
        stockDetailsBottomSheet.show(
                hostActivity.getSupportFragmentManager(), model.getStockName());
    }

    @Override
    public final void onProfileItem(int position, StockInstrument item) {
        String msg;
        // A favourite is not removed at once. A confirmation dialog is built from the remove and
        // from-watchlist strings around the stock name, and WatchlistDialogListener carries out
        // the removal when the user answers yes.
        if (item.isFav()) {
            msg = activity.getString(R.string.remove_watchlist_dialog) + " " + item.getStockName() + " " + activity.getString(R.string.from_watchlist);

            AppUtils.showConfirmationDialog(TradesOrderPlacedActivity.getContext(activity), activity.getString(R.string.app_name), msg, activity.getString(R.string.yes), activity.getString(R.string.no), new WatchlistDialogListener(this, item));
        } else {
            // An add is reported to two analytics trackers with the same action label, screen name
            // and stock name before the list changes.
            MixpanelEvents.trackAssetAction(activity, "add to wishlist", "TradesOrderPlacedActivity", item.getStockName());
            AnalyticsTracker.sendAssetStatusEvent(activity, "add to wishlist", "TradesOrderPlacedActivity", true, "",
                    item.getStockName());
            // The same addToWatchlist call also serves the confirmed removal. Afterwards the local
            // favourite flag is flipped and the adapter redrawn, so the row changes without
            // reloading the list.
            TradesOrderPlacedActivity.addToWatchlist(activity, item);
            StockInstrument stockInstrument = item;
            stockInstrument.setFav(!stockInstrument.isFav());
            TradesOrderPlacedActivity.getOtherPicksAdapter(activity).notifyDataSetChanged();


        }
    }

}
