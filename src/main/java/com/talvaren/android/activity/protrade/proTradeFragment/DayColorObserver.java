package com.talvaren.android.activity.protrade.proTradeFragment;

import io.reactivex.disposables.b_2;
import io.reactivex.g_2;

/**
 * Stores the pushed colour only while the 1D period is selected; the other periods compute their
 * colour in ChartDataObserver.
 */
public final class DayColorObserver implements g_2 {
    public DayColorObserver(ChartFragment _fragment) {
        this.chartFragment = _fragment;
    }

    final ChartFragment chartFragment;

    @Override
    public void d(Object o) {
        Integer clr = (Integer) o;
        if (ChartFragment.getPeriod(chartFragment).equalsIgnoreCase("1D")) {
            chartFragment.colorGraph = clr;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void a() {

    }

    @Override
    public void c(b_2 d) {

    }
}
