/*
 * Expands a BottomSheetDialog as soon as it is shown, by making its peek height the whole display
 * height and then setting the expanded state. The behavior type passed in only decides whether
 * failures are caught. Type 1 and any value other than 0, 1 or 2 print what they catch and carry
 * on, while types 0 and 2 let the exception reach the caller of onShow.
 */
package com.talvaren.android.activity.fractions;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow; every branch does the same layout work.
     */
    public final int behaviorType;

    public BottomSheetShowListener(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    // Expands the shown bottom sheet to the full screen height
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.behaviorType) {
            case 0: {
                // The cast needs a BottomSheetDialog, and design_bottom_sheet is the material
                // library's frame that holds the sheet content.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // The height comes from system resources, so it is the raw display height in
                // pixels, for example 2400 on a 1080x2400 screen, not the app window's height.
                bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            case 1: {
                // A failed cast, a missing frame or a view without a BottomSheetBehavior (from
                // throws for one) is printed here, and the dialog stays as it was shown.
                try {
                    FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 2: {
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            default: {
                try {
                    FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }
}
