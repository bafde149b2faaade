/*
 * Forwards a radio button change to the adapter's LayoutListener with the option position, the
 * header position, the checked state and the mode flag. It fires for both checking and unchecking,
 * and the body matches the multi-select listener.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.widget.CompoundButton;

public final class SingleSelectCheckListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final FilterSubListAdapter adapter;

    public SingleSelectCheckListener(FilterSubListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FilterSubListAdapter.getFilterRadioChanged(adapter).onLayoutChanged(position, FilterSubListAdapter.getHeaderPosition(adapter), isChecked, adapter.isMultiSelctionFilter);
    }
}
