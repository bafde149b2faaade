/*
 * ViewModel holding one lazily created MutableLiveData for a price, shared by everything that
 * observes this ViewModel instance.
 */
package com.talvaren.android.common_for_app;

public final class StockPriceViewModel
        extends androidx.lifecycle.ViewModel {

    private androidx.lifecycle.MutableLiveData<Double> stockPrice;

    public final androidx.lifecycle.MutableLiveData<Double> getStockPrice() {
        if (stockPrice == null) {
            stockPrice = new androidx.lifecycle.MutableLiveData<>();
        }
        return stockPrice;
    }
}
