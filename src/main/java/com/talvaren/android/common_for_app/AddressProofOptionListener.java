/*
 * Handles a tap on one address-proof option in a FilterBottomSheet2, carrying that option's proof
 * type and list position and passing them back to the sheet.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class AddressProofOptionListener implements View.OnClickListener {
    public final FilterBottomSheet2 fragment;
    public final String proofType;
    public final int position;

    public AddressProofOptionListener(FilterBottomSheet2 fragment, String proofType, int position) {
        this.fragment = fragment;
        this.proofType = proofType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Fragment currentFragment = FilterBottomSheet2.currentFragment;
        FilterBottomSheet2 sheet = fragment;
        // The sheet is dismissed before the type check, so it closes even when the proof type is
        // null; only a non-null type reaches onCodeText, with the position first, e.g. (2, type).
        sheet.dismiss();
        String type = proofType;
        if (type != null) {
            sheet.selectAddressProofInterface.onCodeText(position, type);
        }
    }
}
