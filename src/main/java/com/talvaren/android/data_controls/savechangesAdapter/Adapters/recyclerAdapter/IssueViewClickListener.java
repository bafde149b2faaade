package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Click listener for issue view items; forwards the click to the item's text view
 */
public final class IssueViewClickListener extends DebouncedClickListener {
    private final IssueListAdapter adapter;
    private final IssueListAdapter.IssueViewHolder holder;

    public IssueViewClickListener(IssueListAdapter IssueListAdapter, IssueListAdapter.IssueViewHolder holder) {
        this.adapter = IssueListAdapter;
        this.holder = holder;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // A tap on the radio icon runs the text view's listener, so selection has one path,
        // IssueSelectClickListener.
        holder.getTextView().performClick();
    }
}
