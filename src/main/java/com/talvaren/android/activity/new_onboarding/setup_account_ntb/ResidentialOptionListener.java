/*
 * Keeps the fragment's residential-type selection in step with the picker. A row tap marks only
 * that row as selected and copies its name into the fragment. The view-more action opens a bottom
 * sheet wired to two helper listeners, which reach the same fragment through this object.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import com.talvaren.android.activity.new_onboarding.adapter.ResidentialTypeAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

/** Click handling for the residential-status picker. */
public final class ResidentialOptionListener implements ResidentialTypeAdapter.ResidentialClickListener {

    /**
     * This field is package-private so that ResidentialSheetListener and SheetItemSelectListener
     * can reach the fragment through this listener.
     */
    final AddressDetailsFragment fragment;

    public ResidentialOptionListener(AddressDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResidentialClick(int pos) {
        try {
            fragment.hideResidentialTypeError();
            AddressDetailsFragment.setSelectedResidentialIDPosition(fragment, pos);
            // The loop enforces single selection: for pos 2 in a four-item list, items 0, 1 and 3
            // are cleared and item 2 is set. A pos that is out of range, including a negative one,
            // leaves every item cleared.
            for (int i = 0; i < AddressDetailsFragment.getResidentialTypeList(fragment).size(); i++) {
                AddressDetailsFragment.getResidentialTypeList(fragment).get(i).setSelected(i == pos);
            }
            AddressDetailsFragment.setResidentialType(fragment,
                    AddressDetailsFragment.getResidentialTypeList(fragment)
                            .get(AddressDetailsFragment.getSelectedResidentialIDPosition(fragment))
                            .getName());
            AddressDetailsFragment.getResidentialTypeAdapter(fragment).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openResidentialSheet() {
        // The sheet is stored in the fragment before show() because ResidentialSheetListener reads
        // it back from the fragment to seed the list.
        AddressDetailsFragment.setViewMoreFragment(fragment, new ViewMoreBottomSheet("residential", new ResidentialSheetListener(this)));
        AddressDetailsFragment.getViewMoreFragment(fragment).show(fragment.getChildFragmentManager(), "");
        AddressDetailsFragment.getViewMoreFragment(fragment).setOnResidentialListener(new SheetItemSelectListener(this));
    }
}
