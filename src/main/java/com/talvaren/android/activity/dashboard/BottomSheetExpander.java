/*
 * Makes a bottom sheet dialog, once it is shown, open fully expanded with its peek height set to
 * the whole display height. Mode 0 delegates to InviteShareBottomSheet.expandToFullHeight, which
 * runs the same steps inside a try/catch. Modes 1, 2 and any other value run those steps inline
 * with nothing catching them, so a dialog that is not a BottomSheetDialog, or that has no
 * design_bottom_sheet child, throws out of onShow.
 */
package com.talvaren.android.activity.dashboard;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Shows a bottom sheet dialog fully expanded to the screen height; each mode serves a different sheet.
public final class BottomSheetExpander implements DialogInterface.OnShowListener {
    /**
     * Chooses the branch in onShow; it is final, so each listener instance keeps one behaviour for
     * its lifetime.
     */
    public final int mode;

    public BottomSheetExpander(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        switch (mode) {
            case 0: {
                InviteShareBottomSheet.expandToFullHeight(dialog);
                break;
            }
            case 1: {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet));
                // Resources.getSystem() gives the system display metrics, not the activity
                // window's; on a 1080x2400 screen the peek becomes 2400 px, so even the collapsed
                // state covers the full height.
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                // Expanding right away skips the initial peek stage, so the sheet appears at full
                // height on first show.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            case 2: {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet));
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            default: {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialog)
                        .findViewById(R.id.design_bottom_sheet));
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
        }
    }
}
