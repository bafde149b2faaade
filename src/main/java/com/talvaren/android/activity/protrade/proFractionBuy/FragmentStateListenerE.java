/*
 * Ignores the delivered integer and opens the held fragment's order review, always passing false
 * to openReviewOrder.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import app.callback3.IntListener;

public final class FragmentStateListenerE implements IntListener {
    final ConditionalOrderTypeFragment fragment;

    public FragmentStateListenerE(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onValue(int i) {
        fragment.openReviewOrder(false);
    }
}
