/*
 * Handles a tap on one issue row: stores the row's index as the adapter's selection, reports that
 * index to the adapter's IssueSelectionListener, then asks the list to redraw so the radio images
 * follow the new selection.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class IssueItemClickListener extends DebouncedClickListener {
    final IssueListAdapter adapter;
    final int position;

    public IssueItemClickListener(IssueListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View view) {
        adapter.SelectedItem = position;
        adapter.onIssueSelection.onItemSelected(adapter.SelectedItem);
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(position);
    }
}
