/*
 * Reacts to edits in the deposits search box, and only afterTextChanged does any work. The no-data
 * message always shows the raw text. A non-blank query is stored trimmed, while clearing the box
 * empties the symbol list and loads the first page again.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;

public final class DepositsSearchWatcher implements TextWatcher {
    final GoalDepositsFragment fragment;

    public DepositsSearchWatcher(GoalDepositsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        GoalDepositsFragment.getTvNoDataSearch(fragment).setText(fragment.getString(R.string.text_search_no_data, editable.toString()));
        // Whitespace-only input counts as empty: "  " trims to length 0 and takes the reset
        // branch.
        if (editable.toString().trim().length() > 0) {
            GoalDepositsFragment.setSearchStringGoal(fragment, editable.toString().trim());
        } else {
            GoalDepositsFragment.getArraySymbols(fragment).clear();
            fragment.loadFirstPage();
        }
    }
}
