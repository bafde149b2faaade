/*
 * Makes a BottomSheetDialog open at full height once it is shown. It finds the dialog's
 * design_bottom_sheet container, sets the peek height to the system display height in pixels and
 * puts the behavior into the expanded state. The mode chosen at construction picks one of two
 * branches. They differ only in the order of those two steps and in whether failures are caught.
 */
package com.talvaren.android.activity.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.easy_savings_setup.BenefitsInfoBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int mode;

    public DialogShowListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // InviteCashbackBottomSheet builds this with mode 0, and any value other than 0 takes the
        // default branch.
        switch (this.mode) {
            case 0:
                Intent intent = InviteCashbackBottomSheet.dynamicLink;
                try {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                    // The peek height is the display height in pixels (for example 2400 on a
                    // 1080x2400 screen), so even the collapsed state asks for as much height as
                    // the screen has.
                    behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i = BenefitsInfoBottomSheet.DEFAULT_POSITION;
                // Nothing in this branch is caught. A failed cast or container lookup propagates
                // out of onShow, where mode 0 would print it and return.
                BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                return;
        }
    }
}
