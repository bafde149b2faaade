/*
 * Shows a list of asset allocations as cards, each with a name and a percentage. The caller
 * supplies the list and a right padding. onCreateViewHolder builds a binding from three required
 * child views and throws at once if any is missing. onBindViewHolder then copies one allocation
 * into that binding by position. The list field is public and read on every call, so it is shared
 * live with whoever holds it.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.google.android.material.card.MaterialCardView;

import portfolio.AssetAllocation;
import app.binding.BondPercentageBinding;

import java.util.List;

public final class BondAllocationAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Read on every getItemCount and onBindViewHolder call, so it must not be null. Its size is
     * the item count.
     */
    public List<AssetAllocation> list;
    /**
     * Right padding in pixels, as View.setPadding expects. It is applied to every item's parent
     * view.
     */
    int paddingRight;

    public BondAllocationAdapter(int paddingRight, FragmentActivity context, List list) {
        this.context = context;
        this.list = list;
        this.paddingRight = paddingRight;
    }

    @Override
    public final int getItemCount() {
        return this.list.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BondAllocationViewHolder bondAllocationViewHolder = (BondAllocationViewHolder) viewHolder;
        AssetAllocation assetAllocation = this.list.get(position);
        // Left, top and bottom are forced to zero on each bind, so any padding the layout gave
        // parent is replaced. For example, paddingRight 24 gives padding (0, 0, 24, 0).
        bondAllocationViewHolder.binding.parent.setPadding(0, 0, this.paddingRight, 0);
        // The name is only set when it is non-null. A recycled holder whose new item has a null
        // name has its name cleared.
        if (assetAllocation.getAssetName() != null) {
            bondAllocationViewHolder.binding.bondPercentageValue.setText(assetAllocation.getAssetName());
        } else {
            bondAllocationViewHolder.binding.bondPercentageValue.setText("");
        }
        if (Double.valueOf(assetAllocation.getPercentage()) != null) {
            // The percentage is shown as its value with a percent sign appended, and no rounding
            // or formatting is applied here.
            bondAllocationViewHolder.binding.bondPercentage.setText(assetAllocation.getPercentage() + "%");
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Each new holder inflates the allocation item layout. The three lookups below must all
        // succeed before a binding is built.
        View itemView = androidx.activity.b_2.inflate(viewGroup, R.layout.invest_build_asset_allocation, viewGroup, false);
        // Tracks which child view is being looked up, for the error message below.
        int missingId = R.id.bond_percentage;
        TextView bondPercentage = (TextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.bond_percentage);
        if (bondPercentage != null) {
            // missingId moves ahead before each lookup, and a failed lookup stops the chain. So
            // the error names exactly the view that was absent. For example, a layout without
            // bond_percentage_card throws with that resource's name.
            missingId = R.id.bond_percentage_card;
            MaterialCardView bondPercentageCard = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(itemView,
                    R.id.bond_percentage_card);
            if (bondPercentageCard != null) {
                missingId = R.id.bond_percentage_value;
                TextView bondPercentageValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(itemView, R.id.bond_percentage_value);
                if (bondPercentageValue != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException. The same root fills two slots of the binding.
                    ConstraintLayout root = (ConstraintLayout) itemView;
                    BondPercentageBinding binding = new BondPercentageBinding(root, bondPercentage, bondPercentageCard, bondPercentageValue, root);
                    return new BondAllocationViewHolder(binding);
                }
            }
        }
        // Only reached after a failed lookup. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. It carries only
     * the binding that onBindViewHolder writes into.
     */
    public final class BondAllocationViewHolder extends RecyclerView.ViewHolder {
        private BondPercentageBinding binding;

        public BondAllocationViewHolder(@NonNull BondPercentageBinding binding) {
            // The binding's root view becomes the holder's itemView.
            super(binding.getRootView());
            this.binding = binding;
        }
    }
}
