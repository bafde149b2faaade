/*
 * Reports a chosen address-proof type to the FilterBottomSheet2 that owns the option: the sheet is
 * closed on every tap, and the stored position and type are sent on.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class AddressProofSelectListener implements View.OnClickListener {
    public final FilterBottomSheet2 fragment;
    public final String proofType;
    public final int position;

    public AddressProofSelectListener(FilterBottomSheet2 fragment, String proofType, int position) {
        this.fragment = fragment;
        this.proofType = proofType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Fragment currentFragment = FilterBottomSheet2.currentFragment;
        FilterBottomSheet2 sheet = fragment;
        sheet.dismiss();
        String type = proofType;
        // A null type stops here after the dismissal, so the sheet's selectAddressProofInterface
        // never sees a null type from this listener.
        if (type != null) {
            sheet.selectAddressProofInterface.onCodeText(position, type);
        }
    }
}
