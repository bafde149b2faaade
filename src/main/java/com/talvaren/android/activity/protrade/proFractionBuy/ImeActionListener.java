/*
 * Forwards every editor action from a text field to the market-order fragment's
 * handleEditorAction, always with false.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ImeActionListener implements TextView.OnEditorActionListener {

    public final NewTradesMarketOrderTypeFragment fragment;

    public ImeActionListener(NewTradesMarketOrderTypeFragment outer) {
        this.fragment = outer;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        final String TAG = NewTradesMarketOrderTypeFragment.ARGS_KEY;
        fragment.handleEditorAction(actionId, false);
        // Returning false reports the action as not consumed, so Android's default handling for
        // that IME action still runs.
        return false;
    }
}
