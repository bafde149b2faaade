/*
 * Handles debounced taps on issue cards. Position 3 calls showIssueSheet and any other position
 * calls onItemSelected, both on the adapter's callback cast to SupportIssueSelectionListener.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.kyc.SupportIssueSelectionListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.support.ItemPage;

public final class IssueClickListener extends DebouncedClickListener {
    final int position;
    final IssueListAdapter adapter;

    public IssueClickListener(IssueListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Position 3 is the slot IssueListAdapter draws as view more, so the two values must stay
        // in step.
        if (position == 3) {
            ((SupportIssueSelectionListener) IssueListAdapter.getOnIssueClickListener(adapter)).showIssueSheet();
            return;
        }
        // The casts hold because IssueListAdapter's constructor accepts only a
        // SupportIssueSelectionListener as the callback.
        IssueListAdapter.IssueClickCallback issueClickCallback = IssueListAdapter.getOnIssueClickListener(adapter);
        int position = this.position;
        ItemPage.Item item = (ItemPage.Item) IssueListAdapter.getIssueList(adapter).get(this.position);
        ((SupportIssueSelectionListener) issueClickCallback).onItemSelected(position);
    }
}
