/*
 * Click listener with a no-argument constructor whose onClick ignores the clicked view.
 */
package com.talvaren.android.activity.byo;

import android.view.View;

public final class OrderPlacedClickListener implements View.OnClickListener {

    public OrderPlacedClickListener() {
    }

    @Override
    public void onClick(View v) {
        // No action on click.
    }
}
