/*
 * Opens a bottom sheet dialog at full screen height when it is shown. For kinds 0, 1 and 2 it
 * finds the sheet frame by the design_bottom_sheet id, sets the peek height to the display height
 * and puts the sheet in the expanded state. Kind 1 catches and prints its own exceptions, while
 * kinds 0 and 2 let them escape from onShow. The kind is fixed in the constructor.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the switch branch in onShow. DailyGoalInfoSheet passes 0.
     */
    public final int sheetKind;

    public BottomSheetShowListener(int i) {
        this.sheetKind = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (sheetKind) {
            case 0: {
                // The cast and the lookup require that the dialog is a BottomSheetDialog that
                // contains the standard sheet frame; otherwise this branch throws out of onShow.
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(R.id.design_bottom_sheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Resources.getSystem() gives the whole display's height in pixels. A peek height
                // that large makes even the collapsed state as tall as the screen.
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                return;
            }
            case 1: {
                try {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface)
                            .findViewById(R.id.design_bottom_sheet));
                    behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(R.id.design_bottom_sheet));
                behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            // Any other kind leaves the sheet's size and state as the dialog set them.
            default: {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                return;
            }
        }
    }
}
