/*
 * Show listener for two bottom sheets that runs each sheet's own setup when its dialog appears,
 * chosen by the integer id given at construction.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.DialogInterface;

import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final BottomSheetDialogFragment fragment;
    public final int implClassId;

    public DialogShowListener2(final BottomSheetDialogFragment fragment, final int implClassId) {
        this.implClassId = implClassId;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        // Id 0 means a SeeExchangeRateBottomSheet; any other id casts the fragment to
        // FilterBottomSheet2, so a mismatched fragment and id throw ClassCastException.
        switch (this.implClassId) {
            default: {
            	FilterBottomSheet2.setupBottomSheet((FilterBottomSheet2)this.fragment, dialog);
                return;
            }
            case 0: {
            	SeeExchangeRateBottomSheet.configureBottomSheet((SeeExchangeRateBottomSheet)this.fragment, dialog);
                return;
            }
        }
    }
}
