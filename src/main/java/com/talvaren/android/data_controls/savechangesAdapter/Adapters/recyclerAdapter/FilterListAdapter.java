/*
 * Renders filter groups as expandable headers, each with a nested FilterSubListAdapter of options.
 * On bind, the open or closed state comes from the FilterGroup model, single or multiple selection
 * is chosen from the group's filter type, and a header click listener is attached. toggleExpanded
 * changes only the views and calls the LayoutListener's onVisibilityChanged; it never writes the
 * model. A later rebind therefore shows whatever FilterGroup.isExpanded returns, so the listener
 * side has to keep that flag in step.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.FilterGroup;

import app.callback4.LayoutListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterHeaderViewHolder> {

    private Context context;

    private ArrayList<FilterGroup> filterListModels;

    /**
     * One callback serves both header expand and collapse events and option selection events; the
     * same instance is passed to every nested sub-list adapter.
     */
    private LayoutListener filterRadioChanged;

    public FilterListAdapter(FragmentActivity context, ArrayList<FilterGroup> filterListModels, LayoutListener filterRadioChanged) {
        this.context = context;
        this.filterListModels = filterListModels;
        this.filterRadioChanged = filterRadioChanged;
    }

    public static Context getContext(FilterListAdapter adapter) {
        return adapter.context;
    }

    // Collapses an open filter group or expands a closed one and reports the new state.
    public static void toggleExpanded(FilterListAdapter adapter, FilterListAdapter.FilterHeaderViewHolder holder, int position) {
        // Decides from the current view visibility, not the model. The arrow is rotated 180 when
        // open and 0 when closed, matching the angles used in onBindViewHolder.
        if (holder.recyclerFilter.getVisibility() == View.VISIBLE) {
            holder.recyclerFilter.setVisibility(View.GONE);
            holder.imgDownArrow.setRotation(0f);
            adapter.filterRadioChanged.onVisibilityChanged(position, false);
        } else {
            holder.recyclerFilter.setVisibility(View.VISIBLE);
            holder.imgDownArrow.setRotation(180f);
            adapter.filterRadioChanged.onVisibilityChanged(position, true);
        }
    }

    @NonNull
    @NotNull
    @Override
    public FilterHeaderViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_list_item, parent, false);
        return new FilterHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FilterHeaderViewHolder holder, int position) {
        try {

            // Visibility is set explicitly in both branches, because a recycled holder may still
            // show another group's state.
            if (filterListModels.get(position).isExpanded()) {

                holder.recyclerFilter.setVisibility(View.VISIBLE);
                holder.imgDownArrow.setRotation(180f);

            } else {

                holder.recyclerFilter.setVisibility(View.GONE);
                holder.imgDownArrow.setRotation(0);
            }

            holder.tvHeader.setText(filterListModels.get(position).getFilterType());
            // Date, price, change and alphabetical groups allow only a single choice.
            boolean isMultiSelctionFilter = (!filterListModels.get(position).getFilterType().equalsIgnoreCase("Date") && (!filterListModels.get(position).getFilterType().equalsIgnoreCase("Order placed date")) && (!filterListModels.get(position).getFilterType().equalsIgnoreCase("Price")) && (!filterListModels.get(position).getFilterType().equalsIgnoreCase("% Change") && !filterListModels.get(position).getFilterType().equalsIgnoreCase("Alphabetically")));

            // The flag picks the sub-list's row layout and listener type. A group typed "price",
            // matched without regard to case, gets radio rows; a type outside the five names gets
            // checkboxes. A null filter type throws in the check above, so this sub-list and the
            // click listener are not attached.
            FilterSubListAdapter filterSubListAdapter = new FilterSubListAdapter(context, filterListModels.get(position).getFilters(), filterRadioChanged, position, isMultiSelctionFilter);
            holder.recyclerFilter.setAdapter(filterSubListAdapter);
            // Created on every bind so the click reports the position this holder is bound to now.
            holder.root.setOnClickListener(new FilterHeaderClickListener(this, holder, position));

        } catch (Exception exception) {
            exception.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // filterListModels comes from the constructor and is used without a null check.
        return filterListModels.size();
    }

    public final class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvHeader;
        private AppCompatImageView imgDownArrow;
        private RecyclerView recyclerFilter;
        private ConstraintLayout root;

        public FilterHeaderViewHolder(@NonNull @NotNull View view) {
            super(view);
            try {

                this.recyclerFilter = view.findViewById(R.id.recyclerFilter);
                // Set once per inflated header, because the nested adapter is swapped on every
                // bind but the layout manager can be reused.
                this.recyclerFilter.setLayoutManager(new LinearLayoutManager(getContext(FilterListAdapter.this)));
                this.imgDownArrow = view.findViewById(R.id.imgDownArrow);
                this.root = view.findViewById(R.id.root);
                this.tvHeader = view.findViewById(R.id.tvHeader);

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

}
