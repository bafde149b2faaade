/*
 * Sends a click on its view, as passed on by the DebouncedClickListener base, to the held ticket
 * details activity's onBackPressed, so it acts like the back key.
 */
package com.talvaren.android.activity.minimodule.support;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TicketBackClickListener extends DebouncedClickListener {
    final TicketDetailsActivity activity;

    public TicketBackClickListener(TicketDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        activity.onBackPressed();
    }
}
