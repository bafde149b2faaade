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

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proPortfolio.BottomSheetShowListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.i_2;
import com.google.android.material.bottomsheet.j_2;

public class BankConfirmationDialog extends j_2 {
    View view;
    Context context;
    ImageView im_close;
    TextView tv_cash_in_us_value;
    TextView tv_cash_in_transit_value;
    TextView tvAmountHeltValue;
    Button bt_okay;
    i_2 dialogc;
    private String cashInUS = "";
    private String cashInTransit = "";
    private String HeldAmount = "";

    @Override
    public void t1(Bundle savedInstanceState) {
        super.t1(savedInstanceState);
        // t2() and its window may be null here; the animation is set only when both exist.
        if (t2() != null && t2().getWindow() != null)
            t2().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void v1(@NonNull Context context) {
        super.v1(context);
    }

    @Override
    public Dialog v2(Bundle savedInstanceState) {
        i_2 dialog = (i_2) super.v2(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 1));
        return dialog;
    }

    /**
     * Expects dialogInterface to be an i_2 containing a view with id design_bottom_sheet, and
     * forces that sheet to STATE_EXPANDED.
     */
    public static void setupBottomSheet(BankConfirmationDialog dialogFragment, DialogInterface dialogInterface) {
        dialogFragment.dialogc = (i_2) dialogInterface;
        FrameLayout bottomSheet = dialogFragment.dialogc.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.S(bottomSheet);
        behavior.e0(BottomSheetBehavior.STATE_EXPANDED);
        // The height comes from system resources in pixels, not from this dialog's context or
        // window.
        behavior.c0(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    @Override
    public void x1(Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        // 1: dialog without title
        B2(1, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View y1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bottom_sheet_buying_power_details,
                                container, false);
        try {
            im_close = view.findViewById(R.id.im_close);
            bt_okay = view.findViewById(R.id.bt_okay);

            tv_cash_in_us_value = view.findViewById(R.id.tv_cash_in_us_value);
            tv_cash_in_transit_value = view.findViewById(R.id.tv_cash_in_transit_value);
            tvAmountHeltValue = view.findViewById(R.id.tvAmountHeltValue);

            // Each key falls back to "" when the arguments are absent or the value is null or
            // empty, so only the rupee symbol shows. Values appear exactly as passed, without
            // formatting.
            if (A0() != null && A0().getString("cash_in_us") != null && !A0().getString("cash_in_us").isEmpty())
                cashInUS = A0().getString("cash_in_us");

            if (A0() != null && A0().getString("cash_in_transit") != null && !A0().getString("cash_in_transit").isEmpty())
                cashInTransit = A0().getString("cash_in_transit");

            if (A0() != null && A0().getString("held_amount") != null && !A0().getString("held_amount").isEmpty())
                HeldAmount = A0().getString("held_amount");

            tv_cash_in_us_value.setText(S0(R.string.rupee_symbol) + cashInUS);
            tv_cash_in_transit_value.setText(S0(R.string.rupee_symbol) + cashInTransit);
            tvAmountHeltValue.setText(S0(R.string.rupee_symbol) + HeldAmount);

            // Close and Okay both dismiss through E2(); only Okay sends the tracking event first.
            im_close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    BankConfirmationDialog.this.E2();
                }
            });

            bt_okay.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    MixpanelEvents.trackSectionStatus(BankConfirmationDialog.this.u0(), "okay",
                                                      "BuyingPowerDetailsBottomSheetFragment",
                                                      true);
                    BankConfirmationDialog.this.E2();
                }
            });

        } catch (
                Exception e) {
            // A failure here is printed, and the partly bound view is still returned.
            e.printStackTrace();
        }

        return view;
    }
}
