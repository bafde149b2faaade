/*
 * Dismisses the account details bottom sheet when its close icon is tapped, with repeat taps
 * filtered by the DebouncedClickListener base.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener2 extends DebouncedClickListener {
    final AccountDetailsBottomFragment fragment;

    public CloseClickListener2(AccountDetailsBottomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View debouncedView) {
        fragment.dismiss();
    }
}
