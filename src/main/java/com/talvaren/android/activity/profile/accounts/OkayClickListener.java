/*
 * Dismisses the account details bottom sheet when its okay button is tapped, with repeat taps
 * filtered by the DebouncedClickListener base.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OkayClickListener extends DebouncedClickListener {
    final AccountDetailsBottomFragment fragment;

    public OkayClickListener(AccountDetailsBottomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View debouncedView) {
        fragment.dismiss();
    }
}
