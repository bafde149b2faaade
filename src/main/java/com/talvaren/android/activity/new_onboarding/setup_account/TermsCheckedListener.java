/*
 * Opens the declarations bottom sheet each time the terms checkbox becomes checked; unchecking
 * does nothing.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.widget.CompoundButton;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.DeclarationsBottomSheet;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public TermsCheckedListener(QuickSetupAccountFragment fragment) {
        this.fragment = fragment;
    }

    final QuickSetupAccountFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The sheet's callback wraps this listener so it can detach and reattach it while
            // changing the checkbox state.
            new DeclarationsBottomSheet(new TermsSheetCallback(this)).show(fragment.getParentFragmentManager(), "");
        }
    }
}
