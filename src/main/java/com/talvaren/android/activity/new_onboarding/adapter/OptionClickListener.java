/*
 * Forwards a debounced tap on one EmployedWithAdapter row to that adapter's click listener, using
 * the row index captured when the listener was made.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import employment.EmployedWith;

public final class OptionClickListener extends DebouncedClickListener {
    final EmployedWithAdapter adapter;
    final int position;

    public OptionClickListener(final EmployedWithAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(final View v) {
        // Index 5 goes to onViewMoreClicked. Other indexes are first fetched from the list, so an
        // index past its end throws before onEmployedWithSelected runs.
        if (position == 5) {
            EmployedWithAdapter.getOnEmployedWithClickListener(adapter).onViewMoreClicked();
        } else {
            EmployedWith item = (EmployedWith) EmployedWithAdapter.getEmployedWithList(adapter).get(position);
            EmployedWithAdapter.getOnEmployedWithClickListener(adapter).onEmployedWithSelected(position);
        }
    }
}
