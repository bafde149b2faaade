/*
 * Submits the address details on each debounced tap for which validateAddressFields returns true.
 * When it returns false, the tap has no further effect in this listener.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/** Validate the address form and submit it. */
public final class SubmitClickListener extends DebouncedClickListener {

    final AddressDetailsFragment fragment;

    public SubmitClickListener(AddressDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (AddressDetailsFragment.validateAddressFields(fragment)) {
            AddressDetailsFragment.submitAddressDetails(fragment);
        }
    }
}
