/*
 * Shows three amounts passed in as fragment arguments inside a bottom sheet that opens fully
 * expanded, and dismisses itself from either a close icon or an okay button. onCreate applies the
 * no-title style and sheet theme before any dialog exists. onCreateDialog attaches a show listener
 * built from this fragment. setupBottomSheet, given the shown dialog, records it in dialogc and
 * expands the sheet. onCreateView inflates the layout, reads the arguments, fills the three labels
 * and wires both buttons.
 */
package com.talvaren.android.common_for_app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proPortfolio.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BankConfirmationDialog extends BottomSheetDialogFragment {
    View view;
    Context context;
    ImageView im_close;
    TextView tv_cash_in_us_value;
    TextView tv_cash_in_transit_value;
    TextView tvAmountHeltValue;
    Button bt_okay;
    /**
     * The shown dialog; assigned only by setupBottomSheet, so it stays null until that has run.
     */
    BottomSheetDialog dialogc;
    /**
     * Default kept when the matching argument is missing or empty, so the label then shows only
     * the rupee_symbol string.
     */
    private String cashInUS = "";
    private String cashInTransit = "";
    private String HeldAmount = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist only after creation, hence both null checks before the
        // window animation style is set.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class builds a BottomSheetDialog, so this cast holds as long as the class
        // extends BottomSheetDialogFragment.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 1));
        return dialog;
    }

    /**
     * Expects dialogInterface to be an BottomSheetDialog containing a view with id design_bottom_sheet, and
     * forces that sheet to STATE_EXPANDED.
     */
    public static void setupBottomSheet(BankConfirmationDialog dialogFragment, DialogInterface dialogInterface) {
        // dialogInterface must be the BottomSheetDialog being shown; any other type throws
        // ClassCastException here.
        dialogFragment.dialogc = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's container for the sheet content; if it is
        // not found, BottomSheetBehavior.from cannot attach a behavior and the call throws.
        FrameLayout bottomSheet = dialogFragment.dialogc.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // A peek height equal to the full display height in pixels makes even the collapsed state
        // as tall as the screen, so the sheet cannot rest half open.
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme is not
        // applied to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment adds the returned view to the dialog
        // itself.
        view = inflater.inflate(R.layout.fragment_bottom_sheet_buying_power_details,
                                container, false);
        try {
            im_close = view.findViewById(R.id.im_close);
            bt_okay = view.findViewById(R.id.bt_okay);

            tv_cash_in_us_value = view.findViewById(R.id.tv_cash_in_us_value);
            tv_cash_in_transit_value = view.findViewById(R.id.tv_cash_in_transit_value);
            tvAmountHeltValue = view.findViewById(R.id.tvAmountHeltValue);

            // Each argument replaces its default only when present and non-empty, e.g. cash_in_us
            // of "1,250" makes the label the rupee_symbol string followed by 1,250, while a
            // missing key leaves the symbol alone.
            if (getArguments() != null && getArguments().getString("cash_in_us") != null && !getArguments().getString("cash_in_us").isEmpty())
                cashInUS = getArguments().getString("cash_in_us");

            if (getArguments() != null && getArguments().getString("cash_in_transit") != null && !getArguments().getString("cash_in_transit").isEmpty())
                cashInTransit = getArguments().getString("cash_in_transit");

            if (getArguments() != null && getArguments().getString("held_amount") != null && !getArguments().getString("held_amount").isEmpty())
                HeldAmount = getArguments().getString("held_amount");

            tv_cash_in_us_value.setText(getString(R.string.rupee_symbol) + cashInUS);
            tv_cash_in_transit_value.setText(getString(R.string.rupee_symbol) + cashInTransit);
            tvAmountHeltValue.setText(getString(R.string.rupee_symbol) + HeldAmount);

            // Close only dismisses; the okay button below also reports the tap before dismissing.
            im_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    BankConfirmationDialog.this.dismiss();
                }
            });

            bt_okay.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Reports the okay tap with the section name
                    // BuyingPowerDetailsBottomSheetFragment and true; getActivity() is read at
                    // click time, not when the view is built.
                    MixpanelEvents.trackSectionStatus(BankConfirmationDialog.this.getActivity(), "okay",
                                                      "BuyingPowerDetailsBottomSheetFragment",
                                                      true);
                    BankConfirmationDialog.this.dismiss();
                }
            });

        } catch (
                Exception e) {
            // Any failure while binding is printed and swallowed, so the view is still returned
            // with whatever was bound before the throw.
            e.printStackTrace();
        }

        return view;
    }
}
