/*
 * Receives the declarations sheet's answers and mirrors them onto the fragment's terms checkbox.
 * Both callbacks go through setTermsChecked, and accepting always ticks the box.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.widget.CompoundButton;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.DeclarationsBottomSheet;

public final class TermsSheetCallback implements DeclarationsBottomSheet.DeclarationsClickListener {

    public TermsSheetCallback(TermsCheckedListener listener) {
        this.listener = listener;
    }

    final TermsCheckedListener listener;

    @Override
    public void onTermsCheckedChanged(boolean isChecked) {
        // TermsCheckedListener is detached while mirroring, so ticking the box does not open the
        // sheet again.
        setTermsChecked(isChecked);
    }

    @Override
    public void onTermsAccepted() {
        setTermsChecked(true);
    }

    /**
     * The steps must run in this order, because setChecked notifies whichever listener is attached
     * at that moment. Putting the same listener object back afterwards keeps later user taps
     * opening the sheet.
     */
    private void setTermsChecked(boolean checked) {
        CompoundButton box = QuickSetupAccountFragment.getBinding(listener.fragment).termsCheckBox;
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(listener);
    }
}
