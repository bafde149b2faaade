/*
 * Answers an int callback by asking the conditional-order fragment to open its order review with
 * false, whatever int arrives.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import app.callback3.IntListener;

public final class ConfirmDialogListener implements IntListener {
    final ConditionalOrderTypeFragment fragment;

    public ConfirmDialogListener(ConditionalOrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(int value) {
        fragment.openReviewOrder(false);
    }
}
