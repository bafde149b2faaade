/*
 * Shows a list of TagAllocation entries in a RecyclerView, one row per entry with the entry's type
 * as a label and its total followed by a percent sign. The constructor fixes the list and a right
 * padding that every row's root layout receives. RecyclerView asks getItemCount for the row count,
 * calls onCreateViewHolder to inflate a row and cache its views, then calls onBindViewHolder to
 * fill that cached row for a position.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;

import java.util.List;

public final class GoalAssetAllocationAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount reads this field on every call, so a replaced list shows only once RecyclerView
     * is told the data changed.
     */
    public java.util.List<TagAllocation> list;
    int paddingRight;
    private Context context;

    /**
     * If a lookup throws, the trace is printed and later fields stay null; binding then fails
     * inside its own catch.
     */
    public final class AllocationViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout parent;
        public TextView bond_percentage;
        public TextView bond_percentage_value;

        public AllocationViewHolder(View itemView) {
            super(itemView);
            try {
                parent = (ConstraintLayout) itemView.findViewById(R.id.parent);
                bond_percentage = (TextView) itemView.findViewById(R.id.bond_percentage);
                bond_percentage_value = (TextView) itemView.findViewById(R.id.bond_percentage_value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public GoalAssetAllocationAdapter(int paddingRight, Context context, java.util.List<TagAllocation> list) {
        this.context = context;
        this.list = list;
        this.paddingRight = paddingRight;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks to bind one.
        List<TagAllocation> items = this.list;
        if (items != null) {
            if (items.size() != 0) {
                return items.size();
            }
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            final TagAllocation item = list.get(position);
            ((AllocationViewHolder) holder).parent.setPadding(0, 0, paddingRight, 0);
            // A null type writes an empty string so a reused row does not keep the previous
            // entry's label.
            if (item.getType() != null) {
                ((AllocationViewHolder) holder).bond_percentage_value.setText(item.getType());
            } else {
                ((AllocationViewHolder) holder).bond_percentage_value.setText("");
            }
            // The percent sign is appended to the total's string form, so a total that prints as
            // 40 shows as 40%.
            if (Double.valueOf(item.getTotal()) != null) {
                ((AllocationViewHolder) holder).bond_percentage.setText(item.getTotal() + "%");
            }
        } catch (Exception e) {
            // Any failure, such as a position outside the list, is printed and the row keeps
            // whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot is false because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_goal_asset_allocation, parent, false);
        return new GoalAssetAllocationAdapter.AllocationViewHolder(view);
    }

}
