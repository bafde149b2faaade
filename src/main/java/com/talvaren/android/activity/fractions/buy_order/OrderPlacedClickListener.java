package com.talvaren.android.activity.fractions.buy_order;

import android.view.View;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class OrderPlacedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // Only reads the static field; the click does nothing else.
        int i = OrderPlacedActivity.classInitTrigger;
    }
}
