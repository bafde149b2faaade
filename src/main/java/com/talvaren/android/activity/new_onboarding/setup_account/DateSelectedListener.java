/*
 * Turns each date picked in the custom date control into an age check and stores the result on the
 * nominee details fragment as its over-18 flag.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;

public final class DateSelectedListener implements CustomDateController.DateSelectionListener {
    private final NomineeDetailsFragment2 fragment;

    public DateSelectedListener(NomineeDetailsFragment2 nomineeDetailsFragment2) {
        this.fragment = nomineeDetailsFragment2;
    }

    @Override // com.talvaren.android.common_for_app.custom_views.CustomDateController.DateSelectionListener
    public final void onDateSelected(String str) {
        // The flag is recomputed from the picked date string on every selection, so the latest
        // date always replaces the earlier answer.
        NomineeDetailsFragment2.setNomineeOlderThan18(this.fragment, AppUtils.isAgeAtLeast18(str));
    }
}
