/*
 * Shows TagAllocation rows as cards with a type label and a whole-number percentage, and lets the
 * user pick one of them. The caller supplies the list through the constructor or setList,
 * onCreateViewHolder inflates each card, and onBindViewHolder fills it and styles it from the
 * row's own selected flag. A click notifies the listener, rewrites the selected flag of every row
 * so only the clicked one is set, and then rebinds the whole list. The selection state lives in
 * the row objects, not in the adapter.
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

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.goal_setup.TagAllocation;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public final class GoalAllocationAdapter extends RecyclerView.Adapter {

    private int selectedPosition = 0;
    public interface SelectionListener {
    }
    private final GoalAllocationAdapter.SelectionListener listener;
    /**
     * Holds the caller's list object itself, so any selected flags changed on click are also seen
     * by whoever else holds that list.
     */
    private List<TagAllocation> list;
    /**
     * Used as the right padding of each card's parent layout every time a row is bound.
     */
    int paddingRight = 0;
    private Context context;


    public GoalAllocationAdapter( ArrayList list,FragmentActivity context,int paddingRight,androidx.media3.exoplayer.analytics.c_2 listener) {
        this.context = context;
        this.list = list;
        this.paddingRight = paddingRight;
        this.listener=listener;
    }

    /**
     * Swaps in the new data and redraws every row, because there is no per-item change tracking.
     */
    public void setList(List<TagAllocation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final void onBindViewHolder( @NonNull final RecyclerView.ViewHolder holder,  final int position) {

        // The row may be null, so each step below checks it before using it.
        final TagAllocation row = list.get(position);

        try {

            ((AllocationViewHolder) holder).parent.setPadding(0,0,paddingRight,0);
            if(row!=null && row.getType()!=null) {
                ((AllocationViewHolder) holder).bond_percentage_value.setText(row.getType());
            }
            // The total is rounded to no decimals, so 33.6 shows as "34%".
            if(row!=null && Double.valueOf(row.getTotal())!=null) {
                ((AllocationViewHolder) holder).bond_percentage.setText(String.format("%.0f", Double.valueOf(row.getTotal()))+"%");
            }
            // Both states keep a stroke width of 2 and change only the stroke and text colors, so
            // the card's outline width is the same whether it is selected or not.
            if (row!=null && row.isSelected()) {
                // Set selected background color and text color
                holder.itemView.setSelected(true);
                ((AllocationViewHolder) holder).bond_percentage_card.setStrokeWidth(2);
                ((AllocationViewHolder) holder).bond_percentage_card.setStrokeColor(context.getResources().getColor(R.color.bg_0461E5));
                ((AllocationViewHolder) holder).bond_percentage.setTextColor(context.getResources().getColor(R.color.text_0461E5));

            } else {
                // Set default background color and text color
                holder.itemView.setSelected(false);
                ((AllocationViewHolder) holder).bond_percentage_card.setStrokeWidth(2);
                ((AllocationViewHolder) holder).bond_percentage_card.setStrokeColor(context.getResources().getColor(R.color.transparent));
                ((AllocationViewHolder) holder).bond_percentage.setTextColor(context.getResources().getColor(R.color.text_000000));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick( final View v) {

                    // Notify the host, then mark only the clicked item as selected
                    androidx.media3.exoplayer.analytics.c_2 l = (androidx.media3.exoplayer.analytics.c_2) listener;
                    // The listener receives the bound position before any flags change.
                    l.a(position);

                    // Clears the flag on every row so that a previously selected row stops being
                    // highlighted.
                    for(int k=0;k<list.size();k++){
                        list.get(k).setSelected(false);
                    }

                        list.get(position).setSelected(true);
                    // A full rebind is needed because only the model flags changed, and both the
                    // old and the new selected cards must be redrawn.
                    notifyDataSetChanged();
                }
            });
        }catch (Exception ex) {
            // Any failure while binding is printed and leaves that row only partly filled.
            ex.printStackTrace();}
    }

    /**
     * Every row uses the same layout, whatever the viewType.
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        //inflate layout from /res and save it in view
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_goal_asset_allocation, parent, false);


        //create and return new object of our View holder class
        return new AllocationViewHolder(view);
    }

    /**
     * Caches the card's views so binding does not search the layout again.
     */
    public final class AllocationViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parent;
        public TextView bond_percentage;
        public TextView bond_percentage_value;

        MaterialCardView bond_percentage_card;

        public AllocationViewHolder( View viewItem) {
            super(viewItem);

            // If a cast fails here, the remaining fields stay null, and the later bind fails
            // inside its own try block.
            try {
                parent = (ConstraintLayout) viewItem.findViewById(R.id.parent);
                bond_percentage = (TextView) viewItem.findViewById(R.id.bond_percentage);
                bond_percentage_value = (TextView) viewItem.findViewById(R.id.bond_percentage_value);
                bond_percentage_card = (MaterialCardView)viewItem.findViewById(R.id.bond_percentage_card);

            }catch (Exception ex){
                    ex.printStackTrace();
            }

        }
    }
}
