/*
 * Buy-now button handler for a dashboard pick card, run through DebouncedClickListener2's
 * onSafeClick. It reads the holder's position at click time, then passes the card title to
 * b_2.logStockCardBuyNowClick. Last, it reports the position to DashboardPicksAdapter's shared
 * IntListener through onIntChanged.
 */
package com.talvaren.android.data_controls.byo;

import android.content.Context;
import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.response_pojoUtility.StockCard;

public final class BuyNowClickListener extends DebouncedClickListener2 {
    final DashboardPicksAdapter.DashboardViewHolder holder;
    final Context context;

    public BuyNowClickListener(DashboardPicksAdapter.DashboardViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onSafeClick(View view) {
        try {
            int position = holder.getAdapterPosition();
            // The title is "" when the shared list is null or empty. If the list is non-empty and
            // the position is NO_POSITION (-1), get throws, the catch prints it, and onIntChanged
            // is not called.
            String stockName = DashboardPicksAdapter.getDashboardList() != null && DashboardPicksAdapter.getDashboardList().size() > 0 ? ((StockCard) DashboardPicksAdapter.getDashboardList().get(position)).getTitle().toString() : "";
            AppUtils.logScreenEvent(context, "Stocks_buy_now_click", "SearchCompanyBottomSheetFragment");
            androidx.datastore.preferences.b_2.logStockCardBuyNowClick("Dashboard", stockName, "Top picks");
            // The listener called is the static one set by the most recently constructed
            // DashboardPicksAdapter.
            DashboardPicksAdapter.topPickupInterface.onIntChanged(position);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
