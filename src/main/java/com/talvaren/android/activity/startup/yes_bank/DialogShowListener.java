package com.talvaren.android.activity.startup.yes_bank;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.j_2;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int type;

    public final j_2 target;

    public  DialogShowListener(j_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 0 routes to DepositAmountInfoSheet, and any other value goes to AddFundsBottomSheet.
     * The target must be of the matching class, or the cast throws.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        int type = this.type;
        j_2 target = this.target;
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
