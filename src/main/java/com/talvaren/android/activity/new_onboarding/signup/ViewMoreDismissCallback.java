/*
 * Hands the personal details fragment's country list to the country bottom sheet once the sheet
 * reports that it is initialised.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

public final class ViewMoreDismissCallback implements ViewMoreBottomSheet.ViewMoreInitialisationListener {
    final CountryOfBirthClickListener clickListener;

    public ViewMoreDismissCallback(CountryOfBirthClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onInitialised() {
        // Reads viewMoreFragment, so CountryOfBirthClickListener must assign it before it shows
        // the sheet.
        PersonalDetailsFragment fragment = this.clickListener.fragment;
        fragment.viewMoreFragment.setCountryList(fragment.countryList);
    }
}
