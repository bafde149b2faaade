/*
 * Click listener built on DebouncedClickListener whose onDebouncedClick passes the stored fragment
 * to IncompleteRemittanceFragment.reloadList. The clicked view itself is not used.
 */
package com.talvaren.android.activity.dashboard;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RefreshClickListener extends DebouncedClickListener {
    final IncompleteRemittanceFragment fragment;

    public RefreshClickListener(IncompleteRemittanceFragment incompleteRemittanceFragment) {
        this.fragment = incompleteRemittanceFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        IncompleteRemittanceFragment.reloadList(this.fragment);
    }
}
