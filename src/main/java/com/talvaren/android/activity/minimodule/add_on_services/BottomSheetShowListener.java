/*
 * A dialog show listener that opens a bottom sheet fully expanded, with its peek height equal to
 * the full display height in pixels. It finds the sheet frame by the material design_bottom_sheet
 * id inside the shown BottomSheetDialog. The mode chosen at construction decides the order of the
 * two calls and whether failures are caught.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    // 0 expands first and then sets the peek height; any other value does it the other way round, guarded
    public final int mode;

    public BottomSheetShowListener(int i) {
        this.mode = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                boolean z = AdvisoryInfoBottomSheet.$assertionsDisabled;
                // Nothing is caught in this branch: a dialog that is not a BottomSheetDialog, or a
                // missing design_bottom_sheet view, throws here.
                BottomSheetBehavior from = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                from.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Resources.getSystem() reports the whole display height, not the app window's
                // height.
                from.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                return;
            default:
                int i = StockDetailsBottomSheet.ZERO_VALUE;
                try {
                    BottomSheetBehavior from2 = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                    from2.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    from2.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
