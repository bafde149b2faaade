/*
 * Hides the sell screen's bottom card while the soft keyboard is open. On close, it brings the
 * card back after a delay and revalidates both order-type fragments. The fragment that gets true
 * depends on whether cl2 is visible.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.os.Handler;
import android.view.View;

import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;

public final class SellBottomCardListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {
    final NewTradesSellActivity activity;

    public SellBottomCardListener(NewTradesSellActivity newTradesSellActivity) {
        this.activity = newTradesSellActivity;
    }

    public static void showBottomCard(SellBottomCardListener sellBottomCardListener) {
        sellBottomCardListener.activity.binding.cvBottomCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSoftKeyboardClosed() {
       // The card is shown 100 ms later on a Handler bound to the calling thread's looper; the
       // fragment validation below runs first.
       new Handler().postDelayed(() -> showBottomCard(this), 100L);
        // When cl2 is visible, the conditional fragment is validated with true and the market
        // fragment with false; otherwise the reverse. The activity's interface fields must hold
        // these fragment types.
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
