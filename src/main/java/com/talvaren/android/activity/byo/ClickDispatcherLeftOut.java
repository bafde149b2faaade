package com.talvaren.android.activity.byo;

import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityOld;
import com.talvaren.android.activity.protrade.proFractionBuy.NewTradesMarketOrderTypeFragment;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesReviewOrderActivity;

/*
 * These arms of the R8-merged ClickDispatcher call members that are not in the tree (the screens
 * wire those clicks themselves, and ReviewTransferDetailsActivityOld is not in the tree), so they
 * stay out of the build; no caller passes these modes. Moved verbatim from ClickDispatcher.onClick.
 */
final class ClickDispatcherLeftOut {
    final int mode;
    final Object target;

    ClickDispatcherLeftOut(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    final void onClick() {
        switch (mode) {
            case 0: BuyOrderByoBasketActivity.onViewClicked((BuyOrderByoBasketActivity) target); break;
            case 4: ReviewTransferDetailsActivityOld.toggleExchangeRate((ReviewTransferDetailsActivityOld) target); break;
            case 8: NewTradesMarketOrderTypeFragment.onViewClicked((NewTradesMarketOrderTypeFragment) target); break;
            case 10: TradesBuyActivity.toggleCashInIndiaSection((TradesBuyActivity) target); break;
            case 11: TradesReviewOrderActivity.toggleFeesDetails((TradesReviewOrderActivity) target); break;
        }
    }
}
