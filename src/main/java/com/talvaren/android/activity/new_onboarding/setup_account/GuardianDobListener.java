/*
 * On each pick from the guardian date field, records whether the picked date gives an age of at
 * least 18 in the fragment's flag, which validateInputs checks before allowing proceed.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.AppUtils;

public final class GuardianDobListener implements CustomDateController.DateSelectionListener {
    final GuardianDetailsFragment guardianDetailsFragment;

    public GuardianDobListener(GuardianDetailsFragment guardianDetailsFragment) {
        this.guardianDetailsFragment = guardianDetailsFragment;
    }

    @Override
    public void onDateSelected(String str) {
        GuardianDetailsFragment.setNomineeOlderThan18(guardianDetailsFragment, AppUtils.isAgeAtLeast18(str));
    }
}
