package com.talvaren.android.activity.protrade.proTradeFragment;

import io.reactivex.disposables.b_2;
import io.reactivex.g_2;

/**
 * Records the candlestick switch on the fragment and toggles chart visibility. The subscription
 * handle is stored via setSwitchDisposable. A null Boolean would throw when unboxed.
 */
public final class CandleStickObserver implements g_2{
    public CandleStickObserver(ChartFragment _fragment) {
        this.chartFragment=_fragment;
    }
    final ChartFragment chartFragment;
    @Override
    public void d(Object o) {
        Boolean candleStick = (Boolean) o;
        chartFragment.isCandleStick=candleStick;
        ChartFragment.updateChartVisibility(chartFragment, chartFragment.isCandleStick);

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void a() {

    }

    @Override
    public void c(b_2 d) {
        ChartFragment.setSwitchDisposable(chartFragment,d);
    }
}
