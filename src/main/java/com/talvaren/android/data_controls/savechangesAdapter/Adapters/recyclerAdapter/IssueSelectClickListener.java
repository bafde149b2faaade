/*
 * Applies a tap on an issue row. It stores the row as the adapter's selection, reports the index
 * to the adapter's IssueSelectionListener, and asks for every row to be rebound so the old radio
 * image is cleared.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.annotation.SuppressLint;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for issue selection items
 */
public final class IssueSelectClickListener extends DebouncedClickListener {
    private final IssueListAdapter adapter;
    private final int position;

    public IssueSelectClickListener(IssueListAdapter IssueListAdapter, int position) {
        this.adapter = IssueListAdapter;
        this.position = position;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onDebouncedClick(View view) {
        adapter.SelectedItem = position;
        adapter.onIssueSelection.onItemSelected(adapter.SelectedItem);
        // A full refresh is used because the adapter keeps only the new index. The previously
        // selected row, whether tapped or matched by issueID, must still redraw as unselected.
        adapter.notifyDataSetChanged();
        adapter.notifyItemChanged(position);
    }
}
