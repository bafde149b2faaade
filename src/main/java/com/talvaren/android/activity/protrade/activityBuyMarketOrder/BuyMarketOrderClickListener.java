/*
 * Click listener whose onClick only copies ActivityBuyMarketOrder.DEFAULT_VALUE into a local and
 * does nothing else.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.view.View;

public final class BuyMarketOrderClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        final int i = ActivityBuyMarketOrder.DEFAULT_VALUE;
    }
}
