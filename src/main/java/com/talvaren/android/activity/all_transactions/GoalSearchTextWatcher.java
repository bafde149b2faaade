/*
 * Keeps GoalTransactionFragment in step with its search box: after every edit it rewrites the
 * no-results message, shows the clear icon only while the trimmed text is non-empty, and stores
 * the trimmed query. A non-empty query only sets the page back to 1, while an empty one hides the
 * no-results overlay, clears the transaction list and reloads.
 */
package com.talvaren.android.activity.all_transactions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

public final class GoalSearchTextWatcher implements TextWatcher {
    final GoalTransactionFragment fragment;

    public GoalSearchTextWatcher(GoalTransactionFragment goalTransactionFragment) {
        this.fragment = goalTransactionFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The message embeds the untrimmed text, but the length check and the stored query use
        // trimmed text, so a box holding only spaces counts as empty and takes the reload path.
        GoalTransactionFragment.getTvNoDataSearch(this.fragment).setText(this.fragment.getString(R.string.text_search_no_data, editable.toString()));
        int length = editable.toString().trim().length();
        GoalTransactionFragment.getImgCloseSearch(this.fragment).setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        GoalTransactionFragment.setSearchStringGoal(this.fragment, editable.toString().trim());
        if (length > 0) {
            GoalTransactionFragment.setPage(this.fragment, 1);
        } else {
            GoalTransactionFragment.getLlNoDataOverlaySearch(this.fragment).setVisibility(View.GONE);
            GoalTransactionFragment.getTransactionList(this.fragment).clear();
            this.fragment.reloadTransactions();
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
