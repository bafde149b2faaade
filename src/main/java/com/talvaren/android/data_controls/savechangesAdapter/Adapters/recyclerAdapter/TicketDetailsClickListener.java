/*
 * Opens TicketDetailsActivity for the tapped support ticket, first logging a ticket-details click
 * event with the screen name "FAQSupport". The ticket at the stored position in the adapter's list
 * goes into the intent under "data", and the adapter's context starts the activity.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.minimodule.support.TicketDetailsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class TicketDetailsClickListener extends DebouncedClickListener {
    final TicketsAdapter adapter;
    final int position;

    /**
     * The position is fixed when TicketsAdapter binds the row, and each bind sets a new listener,
     * so a recycled row points at its current position.
     */
    public TicketDetailsClickListener( TicketsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        Bundle firebase_FAQ_ticket_detailsClick = new Bundle();
        firebase_FAQ_ticket_detailsClick.putString(AnalyticsKeys.SCREEN_NAME,"FAQSupport");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_FAQ_TICKET_DETAILS_CLICK, firebase_FAQ_ticket_detailsClick);
        Intent intent = new Intent(adapter.context, TicketDetailsActivity.class);
        intent.putExtra("data", adapter.list.get(position));
        adapter.context.startActivity(intent);
    }
}
