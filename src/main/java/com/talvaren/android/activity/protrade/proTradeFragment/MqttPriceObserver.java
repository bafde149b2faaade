/*
 * Applies streamed QuoteSnapshot price changes to ChartLandscapeActivity. It acts only when the
 * period list is at position 0, the snapshot's streaming ric equals "ric/" plus the activity's
 * symbol, all three quote fields are present and the USD rate is non-zero. It then builds a change
 * label with AppUtils. From whether the label contains "+", it picks the green or error color
 * resource, the up or down arrow, and the price text with the sign removed. The chosen color
 * resource is also written to the shared DataStreamHolder cache. Because it extends
 * DisposableObserver, it can be disposed directly.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;

import compat.ColorUtils;
import io.reactivex.observers.DisposableObserver;

public final class MqttPriceObserver extends DisposableObserver {
    public MqttPriceObserver(ChartLandscapeActivity _activity) {
        this.chartActivity = _activity;
    }

    final ChartLandscapeActivity chartActivity;

    @SuppressLint("SetTextI18n")
    @Override
    public void onNext(@NonNull Object o) {
        QuoteSnapshot qs = (QuoteSnapshot) o;
        try {
            // Positions other than 0 ignore every streamed update, so the header keeps its last
            // value.
            if (ChartLandscapeActivity.getPeriodListPosition(chartActivity) == 0) {
                // The check is an exact, case-sensitive string match, so snapshots for other
                // instruments are skipped.
                if (qs.getStreamingRic().equals("ric/" + ChartLandscapeActivity.getRicSymbolName(chartActivity))) {

                    // Net change, percentage and last price must all be non-null, and a USD rate
                    // of 0 skips the update entirely. If any check fails, the text, arrow and
                    // cached color are left unchanged.
                    if (qs.getNetChange() != null && qs.getPercentage() != null && qs.getCfLast() != null && ChartLandscapeActivity.getRatesUSD(chartActivity) != 0) {
                        // The label is stored on the activity before the color and text are
                        // derived from it, and the branch below reads it back from there.
                        chartActivity.mqttPricePercentage = AppUtils.getChangeLabel(
                                qs.getNetChange(),
                                qs.getPercentage(), ChartLandscapeActivity.getRatesUSD(chartActivity));

                        AppUtils.setChangeColor(chartActivity, chartActivity.mqttPricePercentage, ChartLandscapeActivity.getTxvOverViewPrice(chartActivity));
                        try {
                            // Any "+" anywhere in the label counts as a rise. Every other label,
                            // including one with no sign at all, takes the error-color branch.
                            if (chartActivity.mqttPricePercentage.contains("+")) {

                                ChartLandscapeActivity.setColorGraph(chartActivity, R.color.graph_green);

                                // Every "+" is stripped, so the text is the rupee symbol followed
                                // by the unsigned label.
                                ChartLandscapeActivity.getTxvOverViewPrice(chartActivity).setText(chartActivity.getResources().getString(R.string.rupee_symbol) + chartActivity.mqttPricePercentage.replace("+", ""));
                                ChartLandscapeActivity.getImgUpArrow(chartActivity).setImageDrawable(ColorUtils.getDrawable(chartActivity, R.drawable.ic_arrow_top));

                            } else {
                                ChartLandscapeActivity.setColorGraph(chartActivity, R.color.err_color);
                                // Here every "-" is stripped instead, so a falling price is shown
                                // by the down arrow and the error color rather than by a sign.
                                ChartLandscapeActivity.getTxvOverViewPrice(chartActivity).setText(chartActivity.getResources().getString(R.string.rupee_symbol) + chartActivity.mqttPricePercentage.replace("-", ""));
                                ChartLandscapeActivity.getImgUpArrow(chartActivity).setImageDrawable(ColorUtils.getDrawable(chartActivity, R.drawable.ic_arrow_down));

                            }

                            // colorGraph holds the resource id set just above, and ColorUtils
                            // resolves it to a color for the text. This overrides any color that
                            // setChangeColor applied earlier.
                            ChartLandscapeActivity.getTxvOverViewPrice(chartActivity).setTextColor(ColorUtils.getColor(chartActivity, ChartLandscapeActivity.getColorGraph(chartActivity)));
                            DataStreamHolder.getInstance().setColorCache(ChartLandscapeActivity.getColorGraph(chartActivity));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {
    }
}
