/*
 * On a debounced proceed click, runs the fragment's validation and, only if it passes, logs an
 * event, builds GuardianDetails from the name, the chosen relation id and the date of birth,
 * stores them in the nominee request and navigates to "other_guardian_screen" with that request
 * under "nominee_data".
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import bank.accounts.BankAccount;
import nominee2.GuardianDetails;

public final class GuardianProceedClick extends DebouncedClickListener {
    final GuardianDetailsFragment guardianDetailsFragment;

    public GuardianProceedClick(GuardianDetailsFragment guardianDetailsFragment) {
        this.guardianDetailsFragment = guardianDetailsFragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (guardianDetailsFragment.validateInputs()) {
            MixpanelEvents.trackSectionStatus(guardianDetailsFragment.requireActivity(), "click proceed", "GuardianDetailsFragment", true);
            GuardianDetails d = new GuardianDetails();
            d.setGuardianName(GuardianDetailsFragment.getBinding(guardianDetailsFragment).edGuardianName.getText());
            // validateInputs has already rejected position -1, so this reads the chosen relation's
            // id from the fragment's current list.
            d.setRelationToNominee(((BankAccount) GuardianDetailsFragment.getRelationToGuardianList(guardianDetailsFragment).get(GuardianDetailsFragment.getSelectedGuardianRelationIDPosition(guardianDetailsFragment))).getId());
            // The date is taken through getDateInYYYYMMDD, while the name is taken through
            // getText.
            d.setDateOfBirth(GuardianDetailsFragment.getBinding(guardianDetailsFragment).edGuardianDOB.getDateInYYYYMMDD());
            // Sets the details on the fragment's own request object, which is then put into the
            // bundle.
            GuardianDetailsFragment.getYesBankNomineeDetailsUpdate(guardianDetailsFragment).getData().setGuardianDetails(d);
            Bundle b = new Bundle();
            b.putSerializable("nominee_data", GuardianDetailsFragment.getYesBankNomineeDetailsUpdate(guardianDetailsFragment));
            ((OnboardingMainActivity) guardianDetailsFragment.requireActivity()).navigateToScreen("other_guardian_screen", b);
        }
    }
}
