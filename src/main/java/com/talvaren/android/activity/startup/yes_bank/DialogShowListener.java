/*
 * One OnShowListener class serves two bottom sheets, and the int type chosen at construction
 * decides which sheet's static setup runs once the dialog is shown.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * 0 routes to DepositAmountInfoSheet, and every other value routes to AddFundsBottomSheet.
     */
    public final int type;

    public final BottomSheetDialogFragment target;

    public  DialogShowListener(BottomSheetDialogFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int type = this.type;
        BottomSheetDialogFragment target = this.target;
        // The target is cast to the class the type names, so a type that does not match the target
        // throws ClassCastException from onShow.
        switch (type) {
            case 0:
                DepositAmountInfoSheet.setupBottomSheet((DepositAmountInfoSheet) target, dialog);
                return;
            default:
                AddFundsBottomSheet.onBottomSheetShow((AddFundsBottomSheet) target, dialog);
                return;
        }
    }
}
