/*
 * When the view-more sheet reports that it is initialised, this listener hands it the fragment's
 * current residential-type list. It reaches both the stored sheet and the list through the option
 * listener's fragment.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

/** Seeds the view-more sheet with the residential-type list. */
public final class ResidentialSheetListener implements ViewMoreBottomSheet.ViewMoreInitialisationListener {

    final ResidentialOptionListener optionListener;

    public ResidentialSheetListener(ResidentialOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onInitialised() {
        AddressDetailsFragment.getViewMoreFragment(optionListener.fragment)
                .setResidentialTypeList(AddressDetailsFragment.getResidentialTypeList(optionListener.fragment));
    }
}
