/*
 * Forwards a checkbox change to the adapter's LayoutListener with the option position, the group's
 * header position, the new checked state and the adapter's selection-mode flag. Unchecking is
 * reported too, with isChecked false.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.widget.CompoundButton;

public final class MultiSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at bind time; onBindViewHolder replaces this listener whenever the row is rebound.
     */
    final int position;
    final FilterSubListAdapter adapter;

    public MultiSelectCheckListener(FilterSubListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FilterSubListAdapter.getFilterRadioChanged(adapter).onLayoutChanged(position, FilterSubListAdapter.getHeaderPosition(adapter), isChecked, adapter.isMultiSelctionFilter);
    }
}
