/*
 * Shows one row per peer, with a symbol, an average score and a progress image, using the
 * spare_change_items_layout layout. Rows alternate background colours by position.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;

import java.util.ArrayList;
import java.util.List;

import models.PeerComparisonItem;

public final class PeerComparisonAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PeerComparisonItem> peerData;

    /**
     * The activity is kept as the context used for the colour lookups during binding.
     */
    public PeerComparisonAdapter(FragmentActivity activity, ArrayList<PeerComparisonItem> peerComparisonItems) {
        this.context = activity;
        this.peerData = peerComparisonItems;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spare_change_items_layout, parent, false);
        return new PeerComparisonViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PeerComparisonViewHolder spareChangeViewHolder = (PeerComparisonViewHolder) holder;
        try {
            // Odd positions get light_blue and even positions get bg_FFFFFF, so rows 0, 1, 2 show
            // white, blue, white. Both branches set a colour, so a recycled row never keeps a
            // stale background.
            if (position % 2 != 0) {
                spareChangeViewHolder.ll_peer_comparison_label.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            } else {
                spareChangeViewHolder.ll_peer_comparison_label.setBackgroundColor(context.getResources().getColor(R.color.bg_FFFFFF));
            }


            spareChangeViewHolder.txv_symbol.setText(peerData.get(position).getSymbol());
            spareChangeViewHolder.txv_avg_score.setText(peerData.get(position).getAvgScore());

            // getProgressImage is used as a drawable resource id.
            spareChangeViewHolder.iv_progress.setImageResource(peerData.get(position).getProgressImage());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return peerData.size();
    }


    /**
     * Caches the row's views once, at creation, for reuse on every bind.
     */
    public final class PeerComparisonViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView txv_symbol, txv_avg_score;
        ImageView iv_progress;
        LinearLayout ll_peer_comparison_label;

        public PeerComparisonViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                txv_symbol = itemView.findViewById(R.id.txv_symbol);
                txv_avg_score = itemView.findViewById(R.id.txv_avg_score);
                ll_peer_comparison_label = itemView.findViewById(R.id.ll_peer_comparison_label);
                iv_progress = itemView.findViewById(R.id.iv_progress);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
