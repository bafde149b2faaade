/*
 * Lists documents of one category, given as a type string at construction, and formats each title
 * by that type. For "statement" and "confirm" the title is cut to its first three words;
 * "tax_document", null and any other type keep the full display name. Tapping a card logs an
 * analytics click with screen name "Documents", then passes the row position and the type to the
 * optional JsonResultListener.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.JsonResultListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import documents.DocumentItem;

import java.util.List;

import org.json.JSONException;

public final class DocumentsAdapter extends RecyclerView.Adapter {
    private List<DocumentItem> data;
    private Context context;
    private JsonResultListener clickListener;
    /**
     * Compared case-insensitively with "statement", "confirm" and "tax_document"; null or any
     * other value leaves titles unformatted.
     */
    private String type;

    public DocumentsAdapter(Context context, String type, List<DocumentItem> data) {


        this.context = context;
        this.data = data;
        this.type = type;
    }

    public void setClickListener(JsonResultListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
        try {
            // Only tvTitle is set here and tvDate is never filled. The title starts as the display
            // name (empty when null) and is then formatted by type below.
            documentViewHolder.tvTitle.setText(this.data.get(position).getDisplayName());
            // Each branch repeats the null check because the setText above accepts null but split
            // would throw on it.
            if (this.data.get(position).getDisplayName() != null && type != null && type.equalsIgnoreCase("statement")) {
                // Keeps the first three whitespace-separated words, e.g. "Account Statement March
                // Final" shows "Account Statement March". A name with fewer than three words
                // throws; the catch below prints it and the full display name stays as the title.
                String[] arr = this.data.get(position).getDisplayName().split("\\s+");
                ((DocumentViewHolder) holder).tvTitle.setText(arr[0] + " " + arr[1] + " " + arr[2]);
            } else if (this.data.get(position).getDisplayName() != null && type != null && type.equalsIgnoreCase("confirm")) {
                // Same three-word cut as statements, with the same fallback to the full name when
                // there are fewer than three words.
                String[] arr = this.data.get(position).getDisplayName().split("\\s+");
                ((DocumentViewHolder) holder).tvTitle.setText(arr[0] + " " + arr[1] + " " + arr[2]);
            } else if (this.data.get(position).getDisplayName() != null && type != null && type.equalsIgnoreCase("tax_document")) {
                ((DocumentViewHolder) holder).tvTitle.setText(this.data.get(position).getDisplayName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_documents_list_item, parent, false);
        return new DocumentViewHolder(view);
    }


    public final class DocumentViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvTitle, tvDate;
        CardView cardView;


        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                tvDate = (AppCompatTextView) itemView.findViewById(R.id.tvDate);
                tvTitle = (AppCompatTextView) itemView.findViewById(R.id.tvTitle);
                cardView = (CardView) itemView.findViewById(R.id.cardView);
                // Stores the row view as the card's tag; nothing in this adapter reads it back.
                cardView.setTag(itemView);

                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The analytics event is logged before the listener call and even when no
                        // listener is set.
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "Documents");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_MENU_DOCUMENT_DETAILS_CLICK, bundle);

                        if (clickListener != null) {
                            try {
                                // The position is read at tap time so a recycled holder reports
                                // its current row; the listener also gets this adapter's type
                                // string, and a JSONException it throws is printed.
                                clickListener.onResult(getAdapterPosition(), type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
