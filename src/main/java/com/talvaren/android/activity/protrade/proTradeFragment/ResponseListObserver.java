/*
 * Mirrors a list stream into ChartFragment.responseList. On subscribe and on every emission it
 * invalidates the line chart, hides the candlestick chart and shows the line chart. On subscribe
 * it also stores the Disposable on the fragment.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;

public final class ResponseListObserver implements Observer {
    public ResponseListObserver(ChartFragment _fragment) {
        this.chartFragment=_fragment;
    }
    final ChartFragment chartFragment;
    @Override
    public void onNext(Object o) {
        ArrayList list=(ArrayList) o;
        ChartFragment.getLineChart(chartFragment).invalidate();
        ChartFragment.getCandleStickChart(chartFragment).setVisibility(View.GONE);
        ChartFragment.getLineChart(chartFragment).setVisibility(View.VISIBLE);
        if ((chartFragment.isVisbile) && (list.size() > 0)) {
            // Clearing and refilling keeps the same responseList object in place. Empty lists, or
            // lists arriving while isVisbile is false, leave the old contents untouched.
            chartFragment.responseList.clear();
            chartFragment.responseList.addAll(list);
            list.size();
            ChartFragment.getPeriod(chartFragment);
            boolean isVisbile = chartFragment.isVisbile;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        ChartFragment.setChartDisposable(chartFragment,d);
        ChartFragment.getLineChart(chartFragment).invalidate();
        ChartFragment.getCandleStickChart(chartFragment).setVisibility(View.GONE);
        ChartFragment.getLineChart(chartFragment).setVisibility(View.VISIBLE);
    }
}
