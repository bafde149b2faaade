/*
 * Forwards a tap on an issue row's radio image to that row's text view, so a tap on either part
 * runs the click handling the adapter attached to the text view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class HolderClickListener extends DebouncedClickListener {

    final IssueListAdapter adapter;
    final IssueListAdapter.IssueViewHolder holder;

    public HolderClickListener(IssueListAdapter adapter, IssueListAdapter.IssueViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {

        holder.getTextView().performClick();
    }
}
