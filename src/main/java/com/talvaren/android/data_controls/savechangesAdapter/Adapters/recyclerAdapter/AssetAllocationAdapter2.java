/*
 * Shows one row per asset item in the asset_allocation_item layout, with a header, a description
 * and a percentage, and always hides the amount view. The list is stored by reference, and
 * getItemCount reads its size directly, so the list must not be null once the adapter is attached.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.parsing_pojoUtility.AssetAllocation.AssetItem;

import java.util.ArrayList;

public final class AssetAllocationAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<AssetItem> arrayList;

    public AssetAllocationAdapter2(Context context, ArrayList<AssetItem> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_allocation_item, parent, false);
        return new AssetViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        AssetViewHolder holder = (AssetViewHolder) viewHolder;
        try {
            AssetItem assetItem = arrayList.get(position);

            // A null field skips setText, so a recycled row keeps the text it showed for an
            // earlier item. The description fills the header view and the name fills the
            // description view.
            if (assetItem.getDescription() != null) {
                holder.asset_header.setText(assetItem.getDescription());
            }

            if (assetItem.getName() != null) {
                holder.asset_description.setText(assetItem.getName());
            }

            // The percentage string is parsed to a double, formatted to two decimals, and given a
            // "%" suffix. A non-numeric string throws NumberFormatException, which jumps to the
            // catch below, so the amount view is not hidden for that row.
            if (assetItem.getPercentage() != null) {
                holder.asset_percentage.setText(AppUtils.formatTwoDecimals(Double.parseDouble(assetItem.getPercentage())) + "%");
            }

            holder.asset_amount.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the four text views once, when the row is created, so that each bind only sets
     * their contents.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        TextView asset_header, asset_description, asset_percentage, asset_amount;

        public AssetViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                asset_header = itemView.findViewById(R.id.asset_header);
                asset_description = itemView.findViewById(R.id.asset_description);
                asset_percentage = itemView.findViewById(R.id.asset_percentage);
                asset_amount = itemView.findViewById(R.id.asset_amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
