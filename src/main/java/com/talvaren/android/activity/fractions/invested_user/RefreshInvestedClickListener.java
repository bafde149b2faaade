/*
 * Debounced handler that calls loadInvites on the ReceivedInvitesFragment it was given; unlike the
 * other listeners here, it holds that fragment, not the dashboard.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RefreshInvestedClickListener extends DebouncedClickListener {
    final ReceivedInvitesFragment fragment;
    public RefreshInvestedClickListener(ReceivedInvitesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        this.fragment.loadInvites();
    }
}
