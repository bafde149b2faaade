/*
 * Opens the review screen of the held conditional order fragment with false whenever onValue
 * fires; the integer passed in is unused.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import app.callback3.IntListener;

public final class FragmentStateListenerD implements IntListener {
    final ConditionalOrderTypeFragment fragment;

    public FragmentStateListenerD(ConditionalOrderTypeFragment conditionalOrderTypeFragment) {
        this.fragment = conditionalOrderTypeFragment;
    }

    @Override
    public final void onValue(int i) {
        fragment.openReviewOrder(false);
    }
}
