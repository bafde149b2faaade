/*
 * Opens a fresh ReferFriendFragment dialog on each tap, shown through the fragment manager of the
 * dashboard's stored context.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.minimodule.ReferFriendFragment;

public final class MiniModuleOpenListener implements View.OnClickListener {
    final InvestedUserDashboardFragment dashboard;
    public MiniModuleOpenListener(InvestedUserDashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final void onClick(View view) {
        ReferFriendFragment dialog;
        dialog = new ReferFriendFragment();
        // The stored context is cast to FragmentActivity, so it must be one or the cast throws.
        dialog.show(((FragmentActivity) this.dashboard.context).getSupportFragmentManager(), "");
    }
}
