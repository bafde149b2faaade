/*
 * Lists one filter group's options as checkboxes or as radio buttons, with isMultiSelctionFilter
 * fixing the mode for the whole adapter. Each control's checked state comes from
 * FilterOption.isSelect. A change calls LayoutListener.onLayoutChanged, through
 * MultiSelectCheckListener or SingleSelectCheckListener, with the option position, the header
 * position, the new state and the mode. Nothing here writes isSelect or unchecks other options, so
 * single-choice behaviour and the model's state depend on what the LayoutListener does.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.response_pojoUtility.FilterGroup;

import app.callback4.LayoutListener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class FilterSubListAdapter extends RecyclerView.Adapter<FilterSubListAdapter.FilterSubViewHolder> {

    private Context context;

    private ArrayList<FilterGroup.FilterOption> filters;

    private LayoutListener filterRadioChanged;
    /**
     * Index of the owning group in FilterListAdapter, passed with every selection event so the
     * callback knows which group changed.
     */
    private int headerPosition;
    /**
     * Package-private so the two check listeners can read it directly when forwarding an event.
     */
    boolean isMultiSelctionFilter;

    public FilterSubListAdapter(Context context, ArrayList<FilterGroup.FilterOption> filters, LayoutListener filterRadioChanged, int headerPosition, boolean isMultiSelctionFilter) {
        this.context = context;
        this.filters = filters;
        this.filterRadioChanged = filterRadioChanged;
        this.headerPosition = headerPosition;
        this.isMultiSelctionFilter = isMultiSelctionFilter;
    }

    public static int getHeaderPosition(FilterSubListAdapter adapter) {
        return adapter.headerPosition;
    }

    public static LayoutListener getFilterRadioChanged(FilterSubListAdapter adapter) {
        return adapter.filterRadioChanged;
    }

    @NonNull
    @NotNull
    @Override
    public FilterSubViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // There is only one view type, so every row in this adapter gets the same layout, matching
        // the control the holder looks up.
        if (isMultiSelctionFilter) {
            view = layoutInflater.inflate(R.layout.layout_sub_filter_multiselection_list_item, parent, false);

        } else {
            view = layoutInflater.inflate(R.layout.layout_sub_filter_list_item, parent, false);
        }
        return new FilterSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull FilterSubViewHolder holder, int position) {

        // Read outside the try, so an out-of-range position throws instead of being printed.
        FilterGroup.FilterOption subFilterListModel = filters.get(position);
        try {

            if (isMultiSelctionFilter) {
                // The listener is removed before setChecked; otherwise restoring a recycled row's
                // state would fire the old listener and report a change at the wrong position.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(subFilterListModel.isSelect());
                holder.checkBox.setText(subFilterListModel.getFilterText());
                holder.checkBox.setOnCheckedChangeListener(new MultiSelectCheckListener(this, position));
            } else {
                holder.radio.setOnCheckedChangeListener(null);
                holder.radio.setChecked(subFilterListModel.isSelect());
                holder.radio.setText(subFilterListModel.getFilterText());
                holder.radio.setOnCheckedChangeListener(new SingleSelectCheckListener(this, position));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public final class FilterSubViewHolder extends RecyclerView.ViewHolder {
        private AppCompatRadioButton radio;
        private AppCompatCheckBox checkBox;

        public FilterSubViewHolder(@NonNull @NotNull View view) {
            super(view);

            // Only the control for the current mode is looked up, and the other field stays null;
            // onBindViewHolder branches on the same flag and so touches only the non-null one.
            if (isMultiSelctionFilter) {
                this.checkBox = view.findViewById(R.id.multiCheckbox);
            } else {
                this.radio = view.findViewById(R.id.radio);
            }
        }
    }

}
