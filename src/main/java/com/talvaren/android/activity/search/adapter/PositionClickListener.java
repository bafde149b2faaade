/*
 * Routes a row click by type. Type 0 passes the position to
 * TopStockAdapter.notifyFavouriteChanged, and any other type forwards the view and position to the
 * SearchAdapter's onNewsClickListener.
 */
package com.talvaren.android.activity.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.data_controls.protradeAdapter.SearchAdapter;

public final class PositionClickListener implements View.OnClickListener {
    public final int position;

    /**
     * Typed as any adapter, but onClick casts it by type, so it must be a TopStockAdapter for type
     * 0 and a SearchAdapter otherwise.
     */
    public final RecyclerView.Adapter<?> target;
    public final int type;

    public PositionClickListener(RecyclerView.Adapter<?> paramAdapter, int paramInt1, int paramInt2) {
        this.type = paramInt2;
        this.target = paramAdapter;
        this.position = paramInt1;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.type) {
            default:
                ((SearchAdapter) this.target).onNewsClickListener.onViewClick(paramView, this.position);
                return;
            case 0:
                TopStockAdapter.notifyFavouriteChanged((TopStockAdapter)this.target, this.position);
                return;
        }
    }
}
