/*
 * Renders holdings as striped table rows, each with a logo, a symbol, a weighting and a holding
 * value. onCreateViewHolder inflates the row, and TopHoldingsViewHolder finds its five views once.
 * onBindViewHolder reads the HoldingItem at the position, loads its image through Glide, and
 * writes each text field, using "-" for nulls. Any exception during binding is printed, and the
 * row is left partly filled.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;

import app.holding.HoldingItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import compat.ColorUtils;

public final class TopHoldingsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HoldingItem> topHoldingsResponses;

    public TopHoldingsAdapter(Context context, List<HoldingItem> topHoldingsResponses) {
        this.context = context;
        this.topHoldingsResponses = topHoldingsResponses;
    }

    @Override
    public int getItemCount() {
        return topHoldingsResponses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        TopHoldingsViewHolder topHoldingsViewHolder = (TopHoldingsViewHolder) holder;
        try {

            // Glide shows the ic_symbol_default drawable while the image loads, and dontAnimate
            // skips the fade-in. Loading into imgLogo replaces any request left over from this
            // holder's previous row.
            Glide.with(context).load(topHoldingsResponses.get(position).getImage())
                    .dontAnimate()
                    .placeholder(ColorUtils.getDrawable(context, R.drawable.ic_symbol_default))
                    .into(topHoldingsViewHolder.imgLogo);


            // Prefixing "" turns the symbol, weighting and holding values into strings whatever
            // their type, so 12.5 shows as "12.5"; the null check shows "-" instead of the text
            // "null".
            if (topHoldingsResponses.get(position).getSymbol() != null) {
                topHoldingsViewHolder.txv_symbol.setText("" + topHoldingsResponses.get(position).getSymbol());
            } else {
                topHoldingsViewHolder.txv_symbol.setText("-");
            }

            if (topHoldingsResponses.get(position).getWeighting() != null) {
                topHoldingsViewHolder.txv_weighting.setText("" + topHoldingsResponses.get(position).getWeighting());
            } else {
                topHoldingsViewHolder.txv_weighting.setText("-");
            }

            if (topHoldingsResponses.get(position).getHolding() != null) {
                topHoldingsViewHolder.txv_holdings.setText("" + topHoldingsResponses.get(position).getHolding());
            } else {
                topHoldingsViewHolder.txv_holdings.setText("-");
            }

            androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
            androidx.core.content.res.g_2.getFont(R.font.manrope_semibold, context);

            // Odd positions get the light grey colour and even ones white: rows 0, 2 and 4 are
            // white, and rows 1 and 3 are grey. Both branches set a colour, so a recycled row does
            // not keep its old stripe.
            if (position % 2 != 0) {
                topHoldingsViewHolder.ll_peer_comparison_label.setBackgroundColor(context.getResources().getColor(R.color.grey_line_light));
            } else {
                topHoldingsViewHolder.ll_peer_comparison_label.setBackgroundColor(context.getResources().getColor(R.color.bg_FFFFFF));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        final View view = androidx.activity.b_2.inflate(parent, R.layout.item_top_holdings_layout, parent, false);
        return new TopHoldingsViewHolder(view);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class TopHoldingsViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imgLogo;
        AppCompatTextView txv_symbol;
        AppCompatTextView txv_weighting;
        AppCompatTextView txv_holdings;
        LinearLayout ll_peer_comparison_label;

        /**
         * A failed cast is caught and printed, and the fields after it stay null; the bind's try
         * block then catches the resulting error.
         */
        public TopHoldingsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            try {
                imgLogo = (AppCompatImageView) itemView.findViewById(R.id.imgLogo);
                txv_symbol = (AppCompatTextView) itemView.findViewById(R.id.txv_symbol);
                txv_weighting = (AppCompatTextView) itemView.findViewById(R.id.txv_weighting);
                txv_holdings = (AppCompatTextView) itemView.findViewById(R.id.txv_holdings);
                ll_peer_comparison_label = (LinearLayout) itemView.findViewById(R.id.ll_peer_comparison_label);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
