package com.talvaren.android.common_for_app;

public final class StockPriceViewModel
        extends androidx.lifecycle.l0_2 {

    private androidx.lifecycle.v_2<Double> stockPrice;

    /**
     * Created on first access and returned unchanged afterwards, so every caller shares one
     * holder.
     */
    public final androidx.lifecycle.v_2<Double> getStockPrice() {
        if (stockPrice == null) {
            stockPrice = new androidx.lifecycle.v_2<>();
        }
        return stockPrice;
    }
}
