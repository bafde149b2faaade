/*
 * Forwards each change of the same-address switch on the nominee address screen to the fragment's
 * onSameAddressToggled handler, with the new checked state.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.widget.CompoundButton;

public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final NomineeAddressFragment fragment;

    public ToggleCheckedListener(NomineeAddressFragment nomineeAddressFragment) {
        this.fragment = nomineeAddressFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This fires for changes made in code as well as for user taps, whenever the checked state
        // changes.
        this.fragment.onSameAddressToggled(isChecked);
    }
}
