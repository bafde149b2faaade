/*
 * Each Integer emission becomes the fragment's colorGraph only while its period is 1D, compared
 * case-insensitively. For other periods the value is dropped, since ChartDataObserver sets
 * colorGraph from getTrendColor for those.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class DayColorObserver implements Observer {
    public DayColorObserver(ChartFragment _fragment) {
        this.chartFragment = _fragment;
    }

    final ChartFragment chartFragment;

    @Override
    public void onNext(Object o) {
        Integer clr = (Integer) o;
        if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1D")) {
            chartFragment.colorGraph = clr;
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

    }
}
