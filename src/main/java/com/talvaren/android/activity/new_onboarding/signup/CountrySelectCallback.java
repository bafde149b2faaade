/*
 * Applies a country picked in the bottom sheet to the personal details form: it finds the picked
 * item's index in the list and shows that item's name in the country-of-birth field.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

import bank.BankItem;

import java.util.ArrayList;

public final class CountrySelectCallback implements ViewMoreBottomSheet.CountryListListener {
    final CountryOfBirthClickListener clickListener;

    public CountrySelectCallback(CountryOfBirthClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onCountrySelected(String id, ArrayList bankList) {
        try {
            this.clickListener.fragment.clearFieldErrors();
            // Records the index of the entry whose id matches; with duplicates the last one wins,
            // and with no match the earlier selectedCountryOfBirth is kept.
            for (int position = 0; position < bankList.size(); position++) {
                if (((BankItem) bankList.get(position)).getId().equals(id)) {
                    this.clickListener.fragment.selectedCountryOfBirth = position;
                }
            }
            // An index outside bankList throws here, and the catch leaves the field text
            // unchanged.
            clickListener.fragment.binding.edCountryOfBirth.setText(((BankItem) bankList.get(clickListener.fragment.selectedCountryOfBirth)).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
