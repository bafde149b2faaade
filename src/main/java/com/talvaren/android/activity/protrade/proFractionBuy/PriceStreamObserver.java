/*
 * Applies live quote snapshots to TradesReviewOrderActivity as an RxJava DisposableObserver. Each
 * snapshot for the activity's streaming RIC has its last price, bid and ask multiplied by the
 * activity's USD rate and written to the review screen. The order type selects between the market
 * views and the conditional views for price and change. Completion and errors change nothing on
 * screen.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

public final class PriceStreamObserver extends io.reactivex.observers.DisposableObserver {
    final TradesReviewOrderActivity activity;

    public PriceStreamObserver(TradesReviewOrderActivity tradesReviewOrderActivity) {
        this.activity = tradesReviewOrderActivity;
    }

    @Override
    public final void onComplete() {
        int state = TradesReviewOrderActivity.reviewState;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onNext(@NonNull Object o) {
        // Every item is cast to QuoteSnapshot, so the stream must emit only that type; any other
        // type throws here.
        QuoteSnapshot bean = (QuoteSnapshot) o;
        // Updates are ignored until a non-zero USD rate is known, and whenever the snapshot's
        // streaming RIC is not this activity's instrument.
        if (TradesReviewOrderActivity.getRatesUsd(activity) != 0.0d && bean.getStreamingRic().equals(TradesReviewOrderActivity.getStreamingRic(activity))) {
            if (bean.getCfLast() != null) {
                // Market orders update the plain price view and other order types update the
                // conditional one. The price is cfLast × rate, for example 150.25 × 83 = 12470.75
                // before formatting.
                if (TradesReviewOrderActivity.getOrderType(activity).equalsIgnoreCase("market")) {
                    TextView textView = TradesReviewOrderActivity.getTxvStockPrice(activity);
                    double cfLast = bean.getCfLast();
                    textView.setText(NumberFormatUtils.formatAmount(Double.valueOf(cfLast * TradesReviewOrderActivity.getRatesUsd(activity))));
                } else {
                    TextView textView = TradesReviewOrderActivity.getTxvStockPriceConditional(activity);
                    double cfLast = bean.getCfLast();
                    textView.setText(NumberFormatUtils.formatAmount(Double.valueOf(cfLast * TradesReviewOrderActivity.getRatesUsd(activity))));
                }
            }
            // Change, bid and ask all sit inside this check, so a snapshot missing net change or
            // percentage leaves bid and ask unchanged as well.
            if (!(bean.getNetChange() == null || bean.getPercentage() == null)) {
                // The latest change label, built from net change, percentage and rate, is kept in
                // mqttPricePercentage. setChangeColor then applies it to the up/down view matching
                // the order type.
                activity.mqttPricePercentage = AppUtils.getChangeLabel(bean.getNetChange(), bean.getPercentage(), TradesReviewOrderActivity.getRatesUsd(activity));
                if (TradesReviewOrderActivity.getOrderType(activity).equalsIgnoreCase("market")) {
                    TradesReviewOrderActivity tradesReviewOrderActivity = activity;
                    AppUtils.setChangeColor(tradesReviewOrderActivity, tradesReviewOrderActivity.mqttPricePercentage, TradesReviewOrderActivity.getTxvStockUpDown(tradesReviewOrderActivity));
                } else {
                    TradesReviewOrderActivity tradesReviewOrderActivity2 = activity;
                    AppUtils.setChangeColor(tradesReviewOrderActivity2, tradesReviewOrderActivity2.mqttPricePercentage, TradesReviewOrderActivity.getTxvStockUpDownConditional(tradesReviewOrderActivity2));
                }
                // Bid and ask are shown with the rupee_symbol string in front of the converted
                // value.
                if (bean.getCfBid() != null) {
                    TextView highestBidView = TradesReviewOrderActivity.getTxvHighestBidValue(activity);
                    String rupeeSymbol = activity.getResources().getString(R.string.rupee_symbol);
                    double cfBid = bean.getCfBid();
                    highestBidView.setText(rupeeSymbol + NumberFormatUtils.formatAmount(Double.valueOf(cfBid * TradesReviewOrderActivity.getRatesUsd(activity))));
                }
                if (bean.getCfAsk() != null) {
                    TextView lowestAskView = TradesReviewOrderActivity.getTxvLowestAskValue(activity);
                    String rupeeSymbol2 = activity.getResources().getString(R.string.rupee_symbol);
                    double cfAsk = bean.getCfAsk();
                    lowestAskView.setText(rupeeSymbol2 + NumberFormatUtils.formatAmount(Double.valueOf(cfAsk * TradesReviewOrderActivity.getRatesUsd(activity))));
                }
            }
        }
    }

    /**
     * Stream errors are not reported. Once an error arrives no further items are delivered, so the
     * views keep their last values.
     */
    @Override
    public final void onError(@NonNull Throwable error) {
    }

}
