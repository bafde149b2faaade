/*
 * Configures a bottom-sheet dialog at the moment it is shown, with the behaviour chosen by the
 * mode given at construction. Mode 0 stretches the sheet to nearly the full display height and
 * opens it expanded; any other mode hands the dialog to BankConfirmationDialog.setupBottomSheet.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 selects the full-height layout below; every other value delegates.
     */
    public final int mode;
    /**
     * Fragment that owns the dialog; onShow casts it to a concrete type, so that type must match
     * the mode.
     */
    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment target;

    public BottomSheetShowListener(final com.google.android.material.bottomsheet.BottomSheetDialogFragment target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        int mode = this.mode;
        final com.google.android.material.bottomsheet.BottomSheetDialogFragment target = this.target;
        switch (mode) {
            case 0 -> {
                // This cast sits outside the try, so a dialog that is not a BottomSheetDialog
                // throws to the caller, whereas a wrong target type in the cast below is caught
                // and printed.
                androidx.appcompat.app.AppCompatDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface;
                try {
                    FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

                    BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) ((BasketDetailByoSheet) target).getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

                    // Full display height in pixels, read through the target's activity window; a
                    // 2400-pixel display yields a 2250-pixel sheet below.
                    int height = metrics.heightPixels;

                    // Sheet fills the screen height minus a small top margin
                    if (layoutParams != null) {
                        layoutParams.height = height - 150;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    // Opening in the expanded state shows the sheet at that full height straight
                    // away.
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every mode other than 0 delegates setup, so the target must then be a
            // BankConfirmationDialog.
            default -> com.talvaren.android.common_for_app.BankConfirmationDialog.setupBottomSheet((com.talvaren.android.common_for_app.BankConfirmationDialog)target, dialogInterface);
        }
    }
}
