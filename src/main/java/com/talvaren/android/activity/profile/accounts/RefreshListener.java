/*
 * Passes debounced refresh taps to BankAccountFragment.checkMpinPermissions. There is no catch
 * here, so anything that call throws propagates.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RefreshListener extends DebouncedClickListener {
    final BankAccountFragment fragment;

    public RefreshListener(BankAccountFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        this.fragment.checkMpinPermissions();
    }
}
