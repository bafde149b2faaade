/*
 * Binds a vertical list of StockProgressGroup entries, where each row shows a date heading and a
 * nested RecyclerView listing that group's child items through a new StockTrackChildAdapter. The
 * outer adapter owns one RecycledViewPool and gives it to every nested list, so child item views
 * can be reused across groups. Any exception while binding a row is caught and printed, which
 * leaves that row only partly filled.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStockTrackAdapter extends RecyclerView.Adapter {

    private List<StockProgressGroup> arrayListActivityStockTrack;
    private Context         context;

    /**
     * Shared by all nested lists set up in onBindViewHolder; it lives as long as this adapter
     * does.
     */
    private final RecyclerView.RecycledViewPool    viewPool = new RecyclerView.RecycledViewPool();

    public ActivityStockTrackAdapter(Context context, ArrayList arrayListActivityStockTrack) {
        this.arrayListActivityStockTrack = new ArrayList<>();
        this.context                     = context;
        this.arrayListActivityStockTrack = arrayListActivityStockTrack;
    }

    @Override
    public final int getItemCount() {
        return arrayListActivityStockTrack.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ActivityStockTrackViewHolder trackViewHolder = (ActivityStockTrackViewHolder) holder;

        try {
            //Track date
            trackViewHolder.setIsRecyclable(false);
            StockProgressGroup model = arrayListActivityStockTrack.get(i);
            // An empty title date hides both the date text and the round marker. A filled one is
            // converted by AppUtils.convertDateFormat from the yyyy-MM-dd pattern to dd MMM, yyyy.
            // A null date throws here and falls into the catch. Visibility is only ever set to
            // GONE in this method.
            if (!model.getTitleTrackDate().equalsIgnoreCase("")) {
                trackViewHolder.txvTrackDate.setText(AppUtils.convertDateFormat(model.getTitleTrackDate(), "yyyy-MM-dd", "dd MMM, yyyy"));
            } else {
                trackViewHolder.txvTrackDate.setVisibility(View.GONE);
                trackViewHolder.imgRound.setVisibility(View.GONE);
            }

            //Track active stock list
            trackViewHolder.recyclerActiveStockParent.getContext();
            LinearLayoutManager             childReportLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // The prefetch count equals the group's child count, so all of the nested list's items
            // can be prefetched when the row is laid out.
            childReportLayoutManager.setInitialPrefetchItemCount(model.getStockProgressChildItemList().size());
            // The third argument is true only for the last group; for example, with 3 groups only
            // i == 2 passes true.
            StockTrackChildAdapter          trackChildAdapter        = new StockTrackChildAdapter(context, model.getStockProgressChildItemList(),i == arrayListActivityStockTrack.size() -1);
            trackViewHolder.recyclerActiveStockParent.setLayoutManager(childReportLayoutManager);
            trackViewHolder.recyclerActiveStockParent.setAdapter(trackChildAdapter);
            // Each nested list gets the same pool, so child views released by one group can be
            // reused by another.
            trackViewHolder.recyclerActiveStockParent.setRecycledViewPool(viewPool);
            // Nested scrolling is turned off so that scroll gestures move the outer list rather
            // than the inner one.
            androidx.core.view.ViewCompat.setNestedScrollingEnabled(trackViewHolder.recyclerActiveStockParent, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int i) {
        View view = androidx.activity.b_2.inflate(parent, R.layout.item_activity_stock_tracking, parent, false);
        return new ActivityStockTrackViewHolder(view);
    }

    /**
     * Holds the date text, round marker and nested list found in item_activity_stock_tracking; the
     * lookups run once per holder, not on each bind.
     */
    public static final class ActivityStockTrackViewHolder extends RecyclerView.ViewHolder {
        public View             imgLine;
        AppCompatImageView imgRound;
        public TextView         txvTrackDate;
        public RecyclerView     recyclerActiveStockParent;

        public ActivityStockTrackViewHolder(View view) {
            super(view);
            try {
                txvTrackDate              = view.findViewById(R.id.txvTrackDate);
                imgRound                  = view.findViewById(R.id.imgRound);
                recyclerActiveStockParent = view.findViewById(R.id.recyclerActiveStockParent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
