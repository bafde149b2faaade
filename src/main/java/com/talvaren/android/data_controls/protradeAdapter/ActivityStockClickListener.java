/*
 * Click handler for a tracked-stock row. It keeps the adapter, symbols, order and holder it was
 * built with, and on each click passes all four to
 * StockTrackChildAdapter.openTradeOrDividendDetails without looking at the clicked view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;

public final class ActivityStockClickListener
        implements View.OnClickListener {
    /**
     * These are captured once, at construction, so a click always refers to the row this handler
     * was made for.
     */
    public final  RecyclerView.ViewHolder viewHolder;
    public final TradeOrder               stock;
    public final String[]                 symbols;
    public final StockTrackChildAdapter adapter;

    public ActivityStockClickListener(StockTrackChildAdapter adapter, String[] symbols, TradeOrder stock, RecyclerView.ViewHolder viewHolder) {
        this.adapter    = adapter;
        this.symbols    = symbols;
        this.stock      = stock;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        StockTrackChildAdapter.openTradeOrDividendDetails(this.adapter, this.symbols, this.stock, this.viewHolder);
    }
}
