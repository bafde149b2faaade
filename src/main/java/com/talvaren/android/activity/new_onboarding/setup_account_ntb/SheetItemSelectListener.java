/*
 * Applies a choice made in the view-more sheet. It finds the chosen id in the sheet's list and
 * records that position and its name in the fragment. It then adopts that list as the fragment's
 * residential list and refreshes the adapter.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

import java.util.ArrayList;

import app.bank2.BankAccountItem;

/** Applies an item chosen inside the view-more sheet. */
public final class SheetItemSelectListener implements ViewMoreBottomSheet.ResidentialListener {

    final ResidentialOptionListener optionListener;

    public SheetItemSelectListener(ResidentialOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onResidentialSelected(String id, ArrayList<BankAccountItem> list) {
        try {
            optionListener.fragment.hideResidentialTypeError();
            // The first match by id wins; for example, ids a, b, c with id b give position 1. If
            // nothing matches, the previously stored position is applied to the new list.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(id)) {
                    AddressDetailsFragment.setSelectedResidentialIDPosition(optionListener.fragment, i);
                    break;
                }
            }
            AddressDetailsFragment.setResidentialType(optionListener.fragment,
                    list.get(AddressDetailsFragment.getSelectedResidentialIDPosition(optionListener.fragment)).getName());
            AddressDetailsFragment.setResidentialTypeList(optionListener.fragment, list);
            AddressDetailsFragment.getResidentialTypeAdapter(optionListener.fragment).notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
