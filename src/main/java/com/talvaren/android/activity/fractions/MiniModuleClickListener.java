/*
 * Shows a new ReferFriendFragment dialog on each click through the support fragment manager of the
 * fragment's context; the cast requires that context to be a FragmentActivity.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.activity.minimodule.ReferFriendFragment;

public final class MiniModuleClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public MiniModuleClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new ReferFriendFragment().show(((FragmentActivity) fragment.context).getSupportFragmentManager(), "");
    }
}
