/*
 * Shows one row per AssetAllocation with its name and percentage, padding each row's parent layout
 * on the right by the amount given to the constructor. The list passed in is stored by reference
 * and read by getItemCount and onBindViewHolder.
 */
package com.talvaren.android.data_controls.goal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import portfolio.AssetAllocation;
import com.talvaren.android.R;

import java.util.List;

public final class AssetAllocationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AssetAllocation> list;
    private Context context;
    int paddingRight;

    /**
     * paddingRight is in pixels, as View.setPadding takes it; assets must be non-null, since
     * getItemCount calls size() on it.
     */
    public AssetAllocationAdapter(int paddingRight, FragmentActivity context, List<AssetAllocation> assets) {
        this.context = context;
        this.list = assets;
        this.paddingRight = paddingRight;

    }
    @Override
    public int getItemCount() {
        return list.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // list.get(i) sits outside the try, so an out-of-range position throws out of this method.
        AssetAllocation asset = list.get(i);
        try {
            AssetAllocationViewHolder vHolder = (AssetAllocationViewHolder) holder;
            // setPadding also sets the left, top and bottom padding to zero, replacing any padding
            // in the layout.
            vHolder.parent.setPadding(0,0,paddingRight,0);
            if (asset.getAssetName()!=null)
                vHolder.bond_percentage_value.setText(asset.getAssetName());

            // The percentage is shown as String.valueOf renders it plus a percent sign, with no
            // rounding or formatting.
            if (Double.valueOf(asset.getPercentage())!=null)

                vHolder.bond_percentage.setText(String.valueOf(asset.getPercentage())+"%");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final class AssetAllocationViewHolder
            extends RecyclerView.ViewHolder {

        public ConstraintLayout parent;

        public TextView bond_percentage,bond_percentage_value;

        public AssetAllocationViewHolder(View itemView) {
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

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_goal_asset_allocation, parent, false);
        return new AssetAllocationViewHolder(view);
    }



}
