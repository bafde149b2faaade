/*
 * Routes each debounced confirm tap to the fragment's fetchInitialData method. The listener keeps
 * no state of its own apart from the fragment.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/** Re-fetches the fragment's initial data on click. */
public final class ConfirmClickListener extends DebouncedClickListener {

    final AddressDetailsFragment fragment;

    public ConfirmClickListener(AddressDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.fetchInitialData();
    }
}
