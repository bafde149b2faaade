/*
 * Handles a click on a filter-group header by passing the adapter, the row's holder and the
 * position captured at bind time to FilterListAdapter.toggleExpanded, which flips the group open
 * or closed and reports the change.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.view.View;

public final class FilterHeaderClickListener implements View.OnClickListener {

    public final FilterListAdapter owner;

    public final FilterListAdapter.FilterHeaderViewHolder holder;

    /**
     * Fixed when the listener is created in onBindViewHolder and not read again from the holder at
     * click time.
     */
    public final int position;

    public FilterHeaderClickListener(FilterListAdapter owner, FilterListAdapter.FilterHeaderViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FilterListAdapter.toggleExpanded(owner, holder, this.position);
    }
}
