package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.DeclarationsBottomSheet;

/**
 * Mirrors the declarations sheet's choices onto the fragment's termsCheckBox. Accepting always
 * leaves the box ticked.
 */
public final class TermsSheetCallback implements DeclarationsBottomSheet.DeclarationsClickListener {

    public TermsSheetCallback(TermsCheckedListener listener) {
        this.listener = listener;
    }

    final TermsCheckedListener listener;

    @Override
    public void onTermsCheckedChanged(boolean isChecked) {
        // Ticking a box that was unticked fires TermsCheckedListener again, which opens the sheet
        // again.
        QuickSetupAccountFragment.getBinding(listener.fragment).termsCheckBox.setChecked(isChecked);
    }

    @Override
    public void onTermsAccepted() {
        QuickSetupAccountFragment.getBinding(listener.fragment).termsCheckBox.setChecked(true);
    }
}
