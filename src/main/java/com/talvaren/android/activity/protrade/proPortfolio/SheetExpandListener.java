/*
 * When its dialog is shown, sets the bottom sheet container's height to the display height minus
 * 150 pixels and puts the sheet in the expanded state. It is built with a
 * BuyPriceQuantityByoSheet, whose context supplies the display metrics.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetExpandListener implements DialogInterface.OnShowListener {
    public final BuyPriceQuantityByoSheet sheet;

    public SheetExpandListener(BuyPriceQuantityByoSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        try {
            // This value is subtracted from heightPixels, so a 2340-pixel display gives a
            // 2190-pixel sheet.
            int offset = 150;
            // design_bottom_sheet is the Material container that BottomSheetDialog places its
            // content in, and BottomSheetBehavior.from needs that view.
            FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams targetParams = bottomSheet.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) sheet.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels - offset;
            if (targetParams != null) {
                targetParams.height = height;
            }
            bottomSheet.setLayoutParams(targetParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
