/*
 * Opens a bottom sheet listing countries when the country-of-birth field is tapped, and wires it
 * to the owning PersonalDetailsFragment through two callbacks that read that fragment's fields.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CountryOfBirthClickListener extends DebouncedClickListener {
    final PersonalDetailsFragment fragment;

    public CountryOfBirthClickListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The sheet is stored on the fragment before it is shown, because ViewMoreDismissCallback
        // reads fragment.viewMoreFragment to hand over the country list.
        this.fragment.viewMoreFragment = new ViewMoreBottomSheet("country_codes", new ViewMoreDismissCallback(this));
        PersonalDetailsFragment personalDetailsFragment = this.fragment;
        personalDetailsFragment.viewMoreFragment.show(personalDetailsFragment.getChildFragmentManager(), "");
        this.fragment.viewMoreFragment.setOnCountryListListener(new CountrySelectCallback(this));
    }
}
