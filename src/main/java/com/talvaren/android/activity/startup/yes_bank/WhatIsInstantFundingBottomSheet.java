/*
 * Informational bottom sheet about instant funding: onCreateView inflates the layout and wires a
 * debounced close button, onCreateDialog installs a show listener, and configureBottomSheet sizes
 * the sheet frame to the content root and pins it expanded with InstantFundingSheetCallback.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.invested_user.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class WhatIsInstantFundingBottomSheet extends BottomSheetDialogFragment {
    private Context context;
    private ImageView close;
    private ConstraintLayout constraintMainWhatIsInstantFunding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        this.context = this.requireActivity();
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 2));
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.what_is_instant_funding_dialog_bottom, container, false);
        // A failure finding the views is printed and the view is still returned, leaving the close
        // button unwired or the content root null.
        try {
            this.close = view.findViewById(R.id.im_close);
            // ReserveCloseClickListener dismisses this sheet on a debounced tap.
            this.close.setOnClickListener(new ReserveCloseClickListener(this));
            this.constraintMainWhatIsInstantFunding = view.findViewById(R.id.constraint_main_what_is_instant_funding);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Expects a shown BottomSheetDialog and the content root from onCreateView; it sets the frame
     * height to that root's height, expands the sheet and adds a callback that re-expands it on
     * drag.
     */
    public static void configureBottomSheet(WhatIsInstantFundingBottomSheet sheet, final DialogInterface dialog){
        // This cast is outside the try, so a different dialog type throws to the caller.
        AppCompatDialog current_filter = (BottomSheetDialog)dialog;
        try {
            FrameLayout frameLayout = current_filter.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            // If the content root is null, the exception is printed and the frame keeps its size
            // and state; a root not yet laid out gives height 0.
            int hgt = sheet.constraintMainWhatIsInstantFunding.getHeight();
            if (params != null)
                params.height = hgt;
            frameLayout.setLayoutParams(params);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(new InstantFundingSheetCallback(sheet, bottomSheetBehavior));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
