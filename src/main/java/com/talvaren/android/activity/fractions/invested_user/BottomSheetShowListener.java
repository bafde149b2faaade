/*
 * Configures a bottom sheet dialog at the moment it appears, and an integer kind fixed at
 * construction chooses the setup. Kind 0 sizes a PeopleBoughtInviteSheet to nearly the full screen
 * height and expands it. Kinds 1 to 3, and every other value, pass the sheet and dialog to a
 * static setup method on the matching sheet class. Each case casts the target, so the target must
 * be of the class that its kind expects.
 */
package com.talvaren.android.activity.fractions.invested_user;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_bank.FundingBuyingPowerDialog;
import com.talvaren.android.activity.startup.yes_bank.TemporaryHoldInfoDialog;
import com.talvaren.android.activity.startup.yes_bank.UploadBankStatementSheet;
import com.talvaren.android.activity.startup.yes_bank.WhatIsInstantFundingBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the case in onShow: 0 to 3 map to specific sheets, and any other value, negative or
     * above 3, falls to the UploadBankStatementSheet case.
     */
    public final int kind;
    public final BottomSheetDialogFragment target;

    public BottomSheetShowListener(BottomSheetDialogFragment target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                // Sizes the sheet to the screen height minus 150px and expands it
                PeopleBoughtInviteSheet sheet = (PeopleBoughtInviteSheet) target;
                // design_bottom_sheet is the Material container view inside a BottomSheetDialog,
                // and its behaviour controls the sheet's state; the dialog must be a
                // BottomSheetDialog for this cast to hold.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) sheet.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // Worked example: a display 2400px tall gives a sheet 2250px tall, which leaves
                // 150px of screen above it.
                if (layoutParams != null) {
                    height -= 150;
                    layoutParams.height = height;
                }
                bottomSheet.setLayoutParams(layoutParams);
                // Expanding at once shows the sheet at its full set height instead of the default
                // collapsed state.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            case 1: {
                FundingBuyingPowerDialog sheet = (FundingBuyingPowerDialog) target;
                FundingBuyingPowerDialog.onDialogShown(sheet, dialog);
                break;
            }
            case 2: {
                WhatIsInstantFundingBottomSheet sheet = (WhatIsInstantFundingBottomSheet) target;
                WhatIsInstantFundingBottomSheet.configureBottomSheet(sheet, dialog);
                break;
            }
            case 3: {
                TemporaryHoldInfoDialog dialogSheet = (TemporaryHoldInfoDialog) target;
                TemporaryHoldInfoDialog.configureBottomSheet(dialogSheet, dialog);
                break;
            }
            default: {
                UploadBankStatementSheet sheet = (UploadBankStatementSheet) target;
                UploadBankStatementSheet.setupBottomSheet(sheet, dialog);
                break;
            }
        }
    }
}
