/*
 * One View.OnClickListener type serves rows of two different adapters; on every click, the adapter
 * and data objects are cast according to kind.
 */
package com.talvaren.android.data_controls.byo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.data_controls.protradeAdapter.StockTrackChildAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;

// Shared click listener; kind selects which adapter action runs
public final class ClickDispatcher implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final int kind;

    public ClickDispatcher(RecyclerView.Adapter adapter, Object data, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Row of BasketPortfolioAdapter: data must be its BasketViewHolder, whose adapter
            // position at click time goes to onTabUnselected.
            case 0: {
                BasketPortfolioAdapter basketPortfolioAdapter = (BasketPortfolioAdapter) this.adapter;
                BasketPortfolioAdapter.BasketViewHolder basketViewHolder = (BasketPortfolioAdapter.BasketViewHolder) this.data;
                basketPortfolioAdapter.selectedBasketInterface.onTabUnselected(basketViewHolder.getAdapterPosition());
                break;
            }
            // Any kind other than 0 lands here, so adapter must be a StockTrackChildAdapter and
            // data a TradeOrder, or the cast throws ClassCastException on click.
            default:
                StockTrackChildAdapter.openByoOrderDetails((StockTrackChildAdapter) this.adapter, (TradeOrder) this.data);
                break;
        }
    }
}
