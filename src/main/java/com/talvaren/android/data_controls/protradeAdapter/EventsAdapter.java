/*
 * Shows event entries as rows with a title, a date and an optional subtitle, and passes row taps
 * to an AccountClickListener after logging an analytics event. The row count is the item count
 * given to the constructor, not the list's size, and binding reads the list at each position. Each
 * holder attaches its click handler when it is created. That handler reads the adapter's
 * clickListener field at tap time, so setClickListener may be called before or after rows exist.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AccountClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import app.event.EventItem;

import java.util.List;

import org.json.JSONException;

public final class EventsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read by position in onBindViewHolder. The constructor takes a raw List and assigns it here
     * without a check on its element type.
     */
    List<EventItem> data;
    /**
     * The value getItemCount returns, independent of data.size().
     */
    private int item;
    /**
     * Stays null until setClickListener is called. While it is null, taps are still logged to
     * analytics, but no callback runs.
     */
    private AccountClickListener clickListener;

    public EventsAdapter(int item, Context context, List data) {
        this.context = context;
        this.data = data;
        this.item = item;
    }

    public void setClickListener(AccountClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // With item 3 and a five-element list, only the first three events are shown. With item 5
        // and a three-element list, data.get throws for positions 3 and 4, the exception is caught
        // in onBindViewHolder, and those rows keep their inflated layout.
        return this.item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventsViewHolder viewHolderEvents = (EventsViewHolder) holder;
        try {

            viewHolderEvents.tv_title.setText(data.get(position).getTitle());
            viewHolderEvents.tv_date.setText(data.get(position).getDate());

            // Recycling is not turned off here, so both branches set the text and the visibility.
            // Otherwise a reused holder could show the subtitle of a previous row. GONE also
            // collapses the space the subtitle would take.
            if (data.get(position).getSubtitle() != null) {
                viewHolderEvents.tv_sub_title.setText(data.get(position).getSubtitle());
                viewHolderEvents.tv_sub_title.setVisibility(View.VISIBLE);
            } else {
                viewHolderEvents.tv_sub_title.setText("");
                viewHolderEvents.tv_sub_title.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.activity.b_2.inflate(parent, R.layout.events_items_layout, parent, false);
        return new EventsViewHolder(itemView);
    }

    /**
     * Inner rather than static, so the click handler can read the enclosing adapter's
     * clickListener.
     */
    public final class EventsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        AppCompatTextView tv_title;
        AppCompatTextView tv_sub_title;
        AppCompatTextView tv_date;
        AppCompatImageView iv_icon;
        AppCompatImageView iv_arrow;

        public EventsViewHolder(@NonNull View itemView) {
            super(itemView);

            try {
                constraintLayout = itemView.findViewById(R.id.constraintLayout);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_sub_title = itemView.findViewById(R.id.tv_sub_title);
                tv_date = itemView.findViewById(R.id.tv_date);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                iv_arrow = itemView.findViewById(R.id.iv_arrow);
                constraintLayout.setTag(itemView);
                constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "StockDetails");
                        // Runs on every tap with the screen name "StockDetails", before the
                        // listener check and whether or not a listener is set.
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_STOCKS_EVENTS_CARD_CLICK, bundle);
                        if (clickListener != null)
                            try {
                                // getAdapterPosition returns the holder's position at click time,
                                // so it stays correct after inserts or removals. onItemClick
                                // declares JSONException, which is caught and logged here.
                                clickListener.onItemClick(view, getAdapterPosition());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
