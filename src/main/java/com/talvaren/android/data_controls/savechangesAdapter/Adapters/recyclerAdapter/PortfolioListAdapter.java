/*
 * Shows one row per asset-allocation group. The header is the group title followed by the total of
 * its items' percentages. Each row also holds a nested list, which gets a new
 * AssetAllocationAdapter2 over that group's items on every bind.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.parsing_pojoUtility.AssetAllocation;

import java.util.ArrayList;

public final class PortfolioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AssetAllocation> modelArrayList;
    private Context context;

    public PortfolioListAdapter(Context context, ArrayList<AssetAllocation> modelArrayList) {
        this.context = context;
        this.modelArrayList = modelArrayList;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_savings_portfolio_list, parent, false);
        return new PortfolioViewHolder(view);
    }

    public final class PortfolioViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private AppCompatTextView tvHeader;
        private RecyclerView recyclerStockList;

        public PortfolioViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                tvHeader = itemView.findViewById(R.id.tvHeader);
                view = itemView.findViewById(R.id.view);
                recyclerStockList = itemView.findViewById(R.id.recyclerStockList);
                // The nested list's layout manager is set once per holder here, so each bind only
                // has to swap the adapter.
                recyclerStockList.setLayoutManager(new LinearLayoutManager(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PortfolioViewHolder viewHolder = (PortfolioViewHolder) holder;
        try {

            // The header is set only when both the title and the item list are present. Otherwise
            // the recycled row keeps its previous header.
            if (modelArrayList.get(position).getTitle() != null && modelArrayList.get(position).arrayList !=
                    null) {
                // Total weightage of all assets in this group
                double assetWeight = 0;
                ArrayList<AssetAllocation.AssetItem> assetItems = modelArrayList.get(position).arrayList;
                for (int j = 0; j < assetItems.size(); j++) {
                    // Adds up the group's percentage strings, so "12.5" and "7.25" make 19.75,
                    // shown with two decimals after the title. A null or non-numeric value is
                    // left out of the total.
                    try {
                        assetWeight = assetWeight + Double.parseDouble(assetItems.get(j).getPercentage());
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                // The title is followed by the summed weight in brackets, for example a title with
                // a total of 19.75 shows that number with two decimals and a "%" sign.
                viewHolder.tvHeader.setText(modelArrayList.get(position).getTitle() + " (" + AppUtils.formatTwoDecimals(assetWeight) + "%)");
            }
            // INVISIBLE hides the divider view but keeps its space in the layout.
            viewHolder.view.setVisibility(View.INVISIBLE);


            // A new inner adapter is built on every bind, including when the header branch above
            // was skipped.
            AssetAllocationAdapter2 orderStockListAdapter = new AssetAllocationAdapter2(context,
                    modelArrayList.get(position).arrayList);
            viewHolder.recyclerStockList.setAdapter(orderStockListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return modelArrayList.size();
    }
}
