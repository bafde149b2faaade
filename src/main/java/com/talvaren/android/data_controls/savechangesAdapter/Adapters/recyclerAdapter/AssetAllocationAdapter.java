/*
 * Lists allocation details as rows of header, description and percentage. The amount view is shown
 * or removed on every row according to the shared isTrue flag. The list and context fields are
 * only read in this class, and while list is null getItemCount reports zero rows.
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

import java.util.List;

import org.jetbrains.annotations.NotNull;

import portfolio.AllocationDetail;

public final class AssetAllocationAdapter
        extends RecyclerView.Adapter<AssetAllocationAdapter.AssetViewHolder> {

    /**
     * Shared by all rows: true shows every row's amount view, and false removes each one from
     * layout with GONE.
     */
    boolean isTrue;
    private List<AllocationDetail> list;
    private Context context;

    @NonNull
    @NotNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup view, int viewType) {
        View v = LayoutInflater.from(view.getContext()).inflate(R.layout.asset_allocation_item, view, false);
        return new AssetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull AssetViewHolder holder, int position) {
        AllocationDetail model = list.get(position);
        try {
            holder.asset_header.setText(model.getHeader());
            holder.asset_description.setText(model.getDescription());
            // The value goes through String.valueOf with a percent sign appended, so an int 40
            // shows as "40%".
            holder.asset_percentage.setText(String.valueOf(model.getPercentage()).concat("%"));
            // Both branches set visibility because a recycled holder keeps whatever visibility its
            // previous row had.
            if (isTrue) {
                holder.asset_amount.setVisibility(View.VISIBLE);
            } else {
                holder.asset_amount.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An unset or empty list shows no rows.
        return list == null ? 0 : list.size();
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter instance.
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        TextView asset_header, asset_description, asset_percentage, asset_amount;

        public AssetViewHolder(@NonNull @NotNull View itemView) {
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
