package com.talvaren.android.activity.all_transactions;

import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.clevertap.android.sdk.inapp.f0_2;

/*
 * These arms of the R8-merged ClickDispatcher2 call members that are not in the tree or
 * library-private lambdas (CleverTap's f0_2, Material's r_2), so they stay out of the build; no
 * caller passes these selectors. Moved verbatim from ClickDispatcher2.onClick.
 */
final class ClickDispatcher2LeftOut {
    final int selector;
    final Object target;

    ClickDispatcher2LeftOut(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    void onClick() {
        switch (selector) {
            case 6: com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment.handleClick((com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment) target); break;
            case 12: com.talvaren.android.activity.protrade.ProTradeDashboardFragment2.handleClick((com.talvaren.android.activity.protrade.ProTradeDashboardFragment2) target); break;
            case 18: com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet.handleClick((com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet) target); break;
            case 19: StockDetailsActivity.handleClick((StockDetailsActivity) target); break;
            case 22: FeesDetailsActivity.handleClick((FeesDetailsActivity) target); break;
            case 23: f0_2.I2((f0_2) target); break;
            default: com.google.android.material.textfield.r_2.t((com.google.android.material.textfield.r_2) target); break;
        }
    }
}
