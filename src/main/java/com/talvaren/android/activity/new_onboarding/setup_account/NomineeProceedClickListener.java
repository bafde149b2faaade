/*
 * On a debounced proceed tap, validates the nominee form and builds a NomineeDetails record from
 * the name, the selected relation's id and the date of birth. It stores that record in the
 * fragment's shared nominee data. It then navigates to the other-nominee screen, passing that data
 * and the over-18 flag in a bundle.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import app.model2.Item;
import nominee2.NomineeDetails;

public final class NomineeProceedClickListener extends DebouncedClickListener {

    private final NomineeDetailsFragment2 fragment;

    public NomineeProceedClickListener(NomineeDetailsFragment2 nomineeDetailsFragment2) {
        this.fragment = nomineeDetailsFragment2;
    }

    @Override // com.talvaren.android.common_for_app.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        NomineeDetailsFragment2 nomineeDetailsFragment2 = this.fragment;
        // Nothing is tracked, built or navigated unless validation passes.
        if (nomineeDetailsFragment2.validateNomineeDetails()) {
            MixpanelEvents.trackSectionStatus(nomineeDetailsFragment2.requireActivity(), "click proceed", "NomineeDetailsFragment", true);
            NomineeDetails nomineeDetails = new NomineeDetails();
            nomineeDetails.setNomineeName(NomineeDetailsFragment2.getViewBinding(nomineeDetailsFragment2).edNomineeName.getText());
            // The stored selected position indexes the relation list. get throws
            // IndexOutOfBoundsException if that position lies outside the list.
            nomineeDetails.setRelationToAccHolder(((Item) NomineeDetailsFragment2.getRelationToAccHolderList(nomineeDetailsFragment2).get(NomineeDetailsFragment2.getSelectedRelationToAccountHolderIDPosition(nomineeDetailsFragment2))).getId());
            // The date is taken in year-month-day form from the date control, not as the text
            // shown on screen.
            nomineeDetails.setDateOfBirth(NomineeDetailsFragment2.getViewBinding(nomineeDetailsFragment2).edNomineeDOB.getDateInYYYYMMDD());
            // The record is attached to the fragment's own nominee data object, and that same
            // object is then put into the bundle.
            NomineeDetailsFragment2.getNomineeData(nomineeDetailsFragment2).setNomineeDetails(nomineeDetails);
            Bundle bundle = new Bundle();
            // The next screen reads these two keys. Renaming either key breaks the hand-off.
            bundle.putSerializable("nominee_data", NomineeDetailsFragment2.getNomineeData(nomineeDetailsFragment2));
            bundle.putBoolean("isNomineeOlderThan18", NomineeDetailsFragment2.isNomineeOlderThan18(nomineeDetailsFragment2));

            // The cast throws ClassCastException if the host activity is not
            // OnboardingMainActivity.
            OnboardingMainActivity onboardingMainActivity = (OnboardingMainActivity) nomineeDetailsFragment2.requireActivity();
            onboardingMainActivity.navigateToScreen("other_nominee_screen", bundle);
        }
    }
}
