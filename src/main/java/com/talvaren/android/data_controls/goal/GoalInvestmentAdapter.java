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

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.goal_details.GoalBreakdownRow;

import java.util.ArrayList;

/**
 * Adapter class for the Recycler View to show the goal investment breakdown
 *
 */
public final class GoalInvestmentAdapter extends RecyclerView.Adapter {

    /**  the Context */
     Context context;
    /**   list data of breakdown rows. */
     ArrayList<GoalBreakdownRow> list;


    /**
     * Instantiates a new Goal Investment adapter.
     *
     * @param context - Context (for Activity/Fragment)
     * @param list    -  the data
     */
    public GoalInvestmentAdapter(FragmentActivity context,
                                 ArrayList list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Gets the number of items in the list/data.
     *
     * @return size of list
     */
    @Override
    public final int getItemCount() {
        return list.size();
    }

    /**
     * To Bind data (from list) to each view holder.
     *
     * @param holder   the holder object
     * @param position the position
     */
    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates AssetViewHolder.
        final AssetViewHolder viewHolder = (AssetViewHolder) holder;
        final GoalBreakdownRow row = list.get(position);

        if (row != null) {
            // Any exception raised while binding is caught and logged, and the row keeps whatever
            // it showed before.
            try {
                // Only a type equal to "Header" (case-sensitive) takes the header branch. A null
                // or any other type is shown as an asset row.
                if (row.getType() != null && row.getType().equals("Header") && Double.valueOf(row.getTotal()) != null) {
                    // Both containers are set on every bind because holders are recycled. A view
                    // that last showed an asset row must hide its data layout here, and the else
                    // branch does the reverse.
                    viewHolder.parentHeader.setVisibility(View.VISIBLE);
                    viewHolder.parentData.setVisibility(View.GONE);
                    // The header reads the tag type, then the total and a percent sign in
                    // parentheses, e.g. "Equity (60%)". The total is neither rounded nor
                    // reformatted.
                    viewHolder.tvHeader.setText(row.getTagType() + " (" + row.getTotal() + "%)");
                } else {
                    viewHolder.parentHeader.setVisibility(View.GONE);
                    viewHolder.parentData.setVisibility(View.VISIBLE);
                    if (row.getName() != null) {
                        viewHolder.asset_header.setText(row.getName());
                    } else {
                        viewHolder.asset_header.setText("");
                    }
                    if (row.getFullName() != null) {
                        viewHolder.asset_description.setText(row.getFullName());
                    } else {
                        viewHolder.asset_description.setText("");
                    }
                    if (Double.valueOf(row.getTotalAmount()) != null) {
                        // A percent sign follows the total amount, so this column reads as a share
                        // rather than a currency value.
                        viewHolder.asset_percentage.setText(row.getTotalAmount() + "%");
                    }
                    // This is set on every asset-row bind, so the amount shows no matter what
                    // visibility the layout or an earlier bind left.
                    viewHolder.asset_amount.setVisibility(View.VISIBLE);
                    if (row.getAmount() != null) {
                        // The amount is shown as the rupee_symbol string resource followed
                        // directly by the value, with no space or number formatting.
                        viewHolder.asset_amount.setText(context.getResources().getString(R.string.rupee_symbol) + row.getAmount());
                    } else {
                        viewHolder.asset_amount.setText("");
                    }
                }
            } catch (Exception ex) {
               ex.printStackTrace();
            }
        }
    }

    /**
     * To create a new view holder item for recyclerview.
     *
     * @param parent   the parent view group
     * @param viewType  type of view
     * @return the viewholder object
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        //inflate layout from /res and save it in view
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_goal_investment_rv, parent, false);


        //create and return new object of our View holder class
        return new AssetViewHolder(view);
    }

    /**
     * The ViewHolder class, to define UI components of a raw_goal_investment_rv
     * row, for the RecyclerView.
     *
     */
    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        /**    Parent layout for the header. */
        ConstraintLayout parentHeader;

        /**  the header text view. */
        TextView tvHeader;

        /**   Parent layout for data. */
        ConstraintLayout parentData;

        /**  the asset name text view. */
        TextView asset_header;

        /**   the asset description text view. */
        TextView asset_description;

        /**   the asset percentage text view. */
        TextView asset_percentage;

        /**   the asset amount text view. */
        TextView asset_amount;

        public AssetViewHolder(@NonNull View viewItem) {
            super(viewItem);

            try {
                // Each lookup expects raw_goal_investment_rv to hold this id with this view type.
                // A wrong type throws ClassCastException, which the catch logs, and every later
                // field stays null.
                parentHeader = (ConstraintLayout) viewItem.findViewById(R.id.parentHeader);
                tvHeader = (TextView) viewItem.findViewById(R.id.tvHeader);
                parentData = (ConstraintLayout) viewItem.findViewById(R.id.parentData);
                asset_header = (TextView) viewItem.findViewById(R.id.asset_header);
                asset_description = (TextView) viewItem.findViewById(R.id.asset_description);
                asset_percentage = (TextView) viewItem.findViewById(R.id.asset_percentage);
                asset_amount = (TextView) viewItem.findViewById(R.id.asset_amount);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }
    }
}
