/*
 * Each Boolean emission sets ChartFragment.isCandleStick and then calls updateChartVisibility with
 * it, so the flag is current before the view changes.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class CandleStickObserver implements Observer{
    public CandleStickObserver(ChartFragment _fragment) {
        this.chartFragment=_fragment;
    }
    final ChartFragment chartFragment;
    @Override
    public void onNext(Object o) {
        Boolean candleStick = (Boolean) o;
        chartFragment.isCandleStick=candleStick;
        ChartFragment.updateChartVisibility(chartFragment, chartFragment.isCandleStick);

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is stored on the fragment, so the switch stream can be disposed from
        // there.
        ChartFragment.setSwitchDisposable(chartFragment,d);
    }
}
