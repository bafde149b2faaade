package com.talvaren.android.activity.minimodule.add_on_services;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Listener that expands a bottom sheet dialog when it is shown.
 *
 * <p>It sizes the sheet with the full screen height and sets the sheet behavior
 * state to expanded. Some sheet types swallow and print any failure while doing so.</p>
 */
public final class SheetExpandOnShowListener implements DialogInterface.OnShowListener {

    /** Which sheet this listener was created for. */
    public final int actionType;

    /**
     * Values 0, 1 and 4 let failures propagate. Values 2 and 3, and any other value, catch and
     * print them.
     */
    public SheetExpandOnShowListener(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Called when the dialog is shown. Expands the bottom sheet to full screen height.
     *
     * @param dialog The dialog that was shown (cast to BottomSheetDialog internally)
     */
    @Override
    public void onShow(final DialogInterface dialog) {
        switch (actionType) {
            case 0:
            case 1:
            case 4:
                // Here a non-BottomSheetDialog or a missing sheet view throws out of onShow.
                expandSheet(dialog);
                return;
            case 2:
            case 3:
            default:
                // Here any exception from expanding is printed and the dialog stays as it was.
                try {
                    expandSheet(dialog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    private static void expandSheet(final DialogInterface dialog) {
        // Cast to BottomSheetDialog to access behavior
        final BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        final FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);

        // Get sheet behavior and configure
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        // Get full screen height
        final int fullScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        behavior.setPeekHeight(fullScreenHeight);

        // Expand the sheet
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
