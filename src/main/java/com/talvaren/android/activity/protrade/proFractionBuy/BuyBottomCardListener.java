/*
 * Hides the buy screen's bottom card while the soft keyboard is open. When the keyboard closes, it
 * schedules the card to reappear and revalidates both order-type fragments. The visibility of cl2
 * decides which fragment is validated with true and which with false.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Handler;
import android.view.View;

import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;

public final class BuyBottomCardListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final NewTradesBuyActivity activity;

    public BuyBottomCardListener(NewTradesBuyActivity newTradesBuyActivity) {
        this.activity = newTradesBuyActivity;
    }

    public static void showBottomCard(BuyBottomCardListener buyBottomCardListener) {
        buyBottomCardListener.activity.binding.cvBottomCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSoftKeyboardClosed() {
        // The card becomes visible 100 ms later through a Handler on the calling thread's looper,
        // while the validation below runs at once, before the card shows.
        new Handler().postDelayed(() -> showBottomCard(this), 100L);
        // With cl2 visible, the conditional fragment gets true and the market fragment gets false;
        // otherwise the flags are swapped. Both casts require the activity fields to hold these
        // fragment types.
        if (activity.binding.cl2.getVisibility() == View.VISIBLE) {
            ((ConditionalOrderTypeFragment) activity.stockPriceInterfaceConditional).validateAndFetchFee(true);
            ((NewTradesMarketOrderTypeFragment) activity.stockPriceInterface).validateAndProceed(false);
            return;
        }
        ((NewTradesMarketOrderTypeFragment) activity.stockPriceInterface).validateAndProceed(true);
        ((ConditionalOrderTypeFragment) activity.stockPriceInterfaceConditional).validateAndFetchFee(false);
    }

    @Override
    public final void onSoftKeyboardOpened() {
        activity.binding.cvBottomCard.setVisibility(View.GONE);
    }
}
