package com.talvaren.android.activity.all_transactions;

import com.talvaren.android.activity.byo.SellOrderByoActivity;
import com.talvaren.android.activity.minimodule.yes_bank.ReviewTransferDetailsActivityNew;
import com.talvaren.android.activity.profile.rewards.ReferAFriendFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.protrade.proFractionBuy.TradesBuyActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.ProTradeOverviewFragment;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.rest_utility.ApplicationData;

/*
 * These arms of the R8-merged ClickDispatcher call members that are not in the tree (the screens
 * now wire those clicks themselves) or a library-private lambda (Material's j_2), so they stay out
 * of the build; no caller passes these action codes. Moved verbatim from ClickDispatcher.onClick.
 */
final class ClickDispatcherLeftOut {
    final int action;
    final Object target;

    ClickDispatcherLeftOut(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    final void onClick() {
        switch (action) {
            case 2:
                SellOrderByoActivity.onViewClick((SellOrderByoActivity) target);
                return;
            case 5:
                ReviewTransferDetailsActivityNew.onViewClick((ReviewTransferDetailsActivityNew) target);
                return;
            case 6:
                ReferAFriendFragment.onViewClick((ReferAFriendFragment) target);
                return;
            case 7:
                ProTradeDashboardFragment2.onViewClick((ProTradeDashboardFragment2) target);
                return;
            case 12:
                TradesBuyActivity.onViewClick((TradesBuyActivity) target);
                return;
            case 17:
                ProTradeOverviewFragment.onViewClick((ProTradeOverviewFragment) target);
                return;
            case 19:
                ConfirmationMessageCard confirmationCard = (ConfirmationMessageCard) target;
                int i11 = ConfirmationMessageCard.SIM_BINDING_PERMISSIONS;
                confirmationCard.getClass();
                // The OAuth token is read from ApplicationData when the click happens, not when
                // the listener is built, so the token current at that moment is passed.
                confirmationCard.handleToken(ApplicationData.instance.getOauthToken());
                return;
            default:
                ((com.google.android.material.textfield.j_2) target).A();
                return;
        }
    }
}
