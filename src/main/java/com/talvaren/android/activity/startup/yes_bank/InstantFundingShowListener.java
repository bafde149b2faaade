/*
 * Show listener that, when a dialog appears, runs the setup routine of one of two sheet types,
 * picked by the id stored at construction.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class InstantFundingShowListener implements DialogInterface.OnShowListener {

    public final BottomSheetDialogFragment fragment;
    public final int implClassId;

    public InstantFundingShowListener(final BottomSheetDialogFragment fragment, final int implClassId) {
        this.implClassId = implClassId;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        // Id 0 expands a StandardChargesInfoSheet; every other id treats the fragment as an
        // UpiTransferDetailsDialog, so the fragment and id must agree or the cast fails.
        switch (this.implClassId) {
            default: {
                UpiTransferDetailsDialog.configureBottomSheet((UpiTransferDetailsDialog)this.fragment, dialog);
                break;
            }
            case 0: {
                StandardChargesInfoSheet.expandBottomSheet((StandardChargesInfoSheet)this.fragment, dialog);
                break;
            }
        }
    }
}
