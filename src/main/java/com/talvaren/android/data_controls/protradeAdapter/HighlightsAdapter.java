/*
 * Renders a list of feed cards as highlight rows, each with a title, a description parsed from
 * HTML and an icon that Picasso loads from the card's icon value. onCreateViewHolder inflates the
 * row, and HighlightViewHolder finds its three views once. onBindViewHolder reads the card at the
 * position and fills those views through the holder's getters. The adapter keeps the caller's list
 * and context, and Picasso loads with that context.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.squareup.picasso.Picasso;

import feed.cards.FeedCard;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HighlightsAdapter extends RecyclerView.Adapter {
    private Context context;
    List<FeedCard> highLights;

    public HighlightsAdapter (Context context, List<FeedCard> highLights){
        this.context = context;
        this.highLights = highLights;
    }

    @Override
    public int getItemCount() {
        return highLights.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
        highlightViewHolder.getTxvHighlightsTitle().setText(highLights.get(position).getTitle());
        // HtmlCompat.fromHtml with flag 0 (legacy mode) turns the markup into styled text, and
        // BufferType.SPANNABLE stores it as a Spannable so its spans can still be changed on the
        // view.
        highlightViewHolder.getTxvHighlightsDescription().setText(androidx.core.text.HtmlCompat.fromHtml(highLights.get(position).getDescription(), 0),
                TextView.BufferType.SPANNABLE);
        // Picasso loads the icon asynchronously into the row's image view; no placeholder or error
        // image is set here.
        Picasso.with(context).load(highLights.get(position).getIcon())
                .into(highlightViewHolder.getImageHighlights());
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        final View view = androidx.activity.b_2.inflate(parent, R.layout.highlights_items_layout, parent, false);
        return new HighlightViewHolder(view);
    }

    public final class HighlightViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txvHighlightsTitle;

        public AppCompatTextView getTxvHighlightsDescription() {
            return txvHighlightsDescription;
        }

        private AppCompatTextView txvHighlightsDescription;

        public AppCompatImageView getImageHighlights() {
            return imageHighlights;
        }

        private AppCompatImageView imageHighlights;

        /**
         * Views are looked up once per holder; a failed cast is caught and printed, and the fields
         * after it stay null.
         */
        public HighlightViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                txvHighlightsTitle = (AppCompatTextView) itemView.findViewById(R.id.txv_highlights_title);
                txvHighlightsDescription = (AppCompatTextView) itemView.findViewById(R.id.txv_highlights_description);
                imageHighlights = (AppCompatImageView) itemView.findViewById(R.id.image_highlights_icon);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public AppCompatTextView getTxvHighlightsTitle() {
            return txvHighlightsTitle;
        }
    }
}
