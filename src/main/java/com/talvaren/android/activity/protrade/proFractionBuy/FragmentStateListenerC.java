/*
 * Opens the conditional order fragment's review screen with false for any integer delivered to the
 * callback, ignoring the value itself.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import app.callback3.IntListener;

public final class FragmentStateListenerC implements IntListener {
    final ConditionalOrderTypeFragment fragment;

    public FragmentStateListenerC(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onValue(int i) {
        fragment.openReviewOrder(false);
    }
}
