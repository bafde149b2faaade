package com.talvaren.android.activity.new_onboarding.setup_account;

import android.widget.CompoundButton;

/**
 * Handles the event when the address checkbox is toggled.
 *
 * @param fragment The instance of {@link NomineeDetailsFragment} where this listener is used.
 */
public record AddressSyncCheckListener(NomineeDetailsFragment fragment) implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the state of the address checkbox changes.
     *
     * @param buttonView The checkbox that triggered the event.
     * @param isChecked  {@code true} if the checkbox is now checked; {@code false} otherwise.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every toggle, including one made in code through setChecked, is passed on, so the
        // fragment's handling runs again on each change of state.
        int initialValue = NomineeDetailsFragment.INITIAL_VALUE;
        // Update address fields based on the checkbox state.
        fragment.fillAddressFields(isChecked);
    }
}
