/*
 * Sends a click on a NatureOfBusinessAdapter row to that adapter's
 * OnNatureOfBusinessClickListener. The row at position 5 triggers onViewMoreClicked. Any other row
 * triggers onNatureOfBusinessSelected with the position captured at bind time. Only that position
 * is passed on; the AccountItem looked up from the list is not passed.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.model.account.AccountItem;

public final class ProfileTitleClickListener extends DebouncedClickListener {
    final NatureOfBusinessAdapter adapter;
    final int position;

    public ProfileTitleClickListener(NatureOfBusinessAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        if (position == 5) {
            NatureOfBusinessAdapter.getOnNatureOfBusinessClickListener(adapter).onViewMoreClicked();
        } else {
            NatureOfBusinessAdapter.OnNatureOfBusinessClickListener listener = NatureOfBusinessAdapter.getOnNatureOfBusinessClickListener(adapter);
            // The item is looked up before the callback runs, so a failing lookup stops the click
            // before the listener is called.
            AccountItem item = NatureOfBusinessAdapter.getNatureOfBusinessList(adapter).get(position);
            listener.onNatureOfBusinessSelected(position);
        }
    }
}
