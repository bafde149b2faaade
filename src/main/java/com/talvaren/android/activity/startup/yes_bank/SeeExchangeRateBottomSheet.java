/*
 * Bottom sheet that shows a deposit in rupees, its USD equivalent and the dollar-to-rupee rate.
 * onCreateView asks AppUtils for a rate, reads the two amounts from the arguments and binds the
 * views; onConversionRateReceived can update the rate line later. When the dialog shows,
 * DialogShowListener2 with id 0 calls configureBottomSheet, which sizes the sheet to its content
 * root and keeps it expanded through ExchangeRateSheetCallback.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Implements ConversionRateCallback so AppUtils can report a rate back through
 * onConversionRateReceived.
 */
public class SeeExchangeRateBottomSheet extends BottomSheetDialogFragment implements AppUtils.ConversionRateCallback {

    // Views
    private ConstraintLayout constraintMainSeeExchangeRate;
    private ImageView close;
    private AppCompatTextView txvOneDollarRupee, txvYourAmount, txvYourAmountInUSD;

    /**
     * Amounts come from the arguments; ratesUSD is the last non-null rate, 0.0 until one arrives.
     */
    private double totalDepositAmount, amountInUSD, ratesUSD;
    private Context context;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        this.context = requireActivity();
    }

    /**
     * Called on show; sizes the bottom-sheet frame to the content and expands it. Requires
     * bindViews to have set constraintMainSeeExchangeRate; if it is null the resulting exception
     * is printed and the frame is left unchanged and not expanded.
     */
    public static void configureBottomSheet(SeeExchangeRateBottomSheet sheet, final DialogInterface dialog){
        // The cast runs outside the try, so a dialog that is not a BottomSheetDialog throws to the
        // caller.
        AppCompatDialog current_filter = (BottomSheetDialog)dialog;
        try {
            FrameLayout frameLayout = current_filter.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            // The height is read when the dialog shows; a view not yet laid out reports 0.
            int hgt = sheet.constraintMainSeeExchangeRate.getHeight();
            if (params != null)
                params.height = hgt;
            frameLayout.setLayoutParams(params);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.addBottomSheetCallback(new ExchangeRateSheetCallback(sheet, bottomSheetBehavior));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.see_exchange_rate_dialog_bottom, container, false);
        try {
            // A null result leaves ratesUSD at its previous value, 0.0 on first creation. This
            // runs before bindViews, so the rate line uses whatever was obtained here until a rate
            // that comes later replaces it.
            final Double conversionRate = new AppUtils().requestConversionRate(null, this);
            if (conversionRate != null) {
                this.ratesUSD = conversionRate;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With no arguments both amounts stay 0.0 and show as zero.
            if (this.getArguments() != null) {
                final Bundle bundle = this.getArguments();
                // The keys are totalDepositAmount for rupees and depositAmountInUSD for dollars; a
                // missing key yields 0.0.
                this.totalDepositAmount = bundle.getDouble("totalDepositAmount");
                this.amountInUSD = bundle.getDouble("depositAmountInUSD");
            }
            // Bound in the same try, so a failure reading arguments skips binding and leaves every
            // view field null.
            this.bindViews(view);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onConversionRateReceived(final Double rate) {
        // The rate is stored only when requestConversionRate returns non-null, and shown once the
        // views are bound (a rate that comes before bindViews is shown by it).
        try {
            // The received rate is passed back through requestConversionRate, and its return
            // value, not the raw argument, becomes ratesUSD.
            final Double conversionRate = new AppUtils().requestConversionRate(rate, this);
            if (conversionRate != null) {
                this.ratesUSD = conversionRate;
                // Null until bindViews runs, and also if binding failed.
                if (this.txvOneDollarRupee != null) {
                    this.txvOneDollarRupee.setText("$1 = " + this.getResources().getString(R.string.rupee_symbol) + this.ratesUSD);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews(final View view) {
        try {
            this.close = view.findViewById(R.id.im_close);
            // The anonymous listener captures this sheet and dismisses it on a debounced tap.
            this.close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    SeeExchangeRateBottomSheet.this.dismiss();
                }
            });
            // Found after the close listener, so a missing im_close aborts before these fields are
            // set and configureBottomSheet then fails on the null root.
            this.constraintMainSeeExchangeRate = view.findViewById(R.id.constraint_main_see_exchange_rate);
            this.txvOneDollarRupee = view.findViewById(R.id.txv_one_dollar_rupee);
            this.txvYourAmount = view.findViewById(R.id.txv_your_amount_value);
            this.txvYourAmountInUSD = view.findViewById(R.id.txv_in_usd_value);
            // The rupee amount uses the rupee_symbol string and NumberFormatUtils, the USD amount
            // a literal dollar sign.
            this.txvYourAmount.setText(this.getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(this.totalDepositAmount));
            this.txvYourAmountInUSD.setText("$" + NumberFormatUtils.formatAmount(this.amountInUSD));
            // The rate is appended with Double's own toString, not NumberFormatUtils, so 83.5 shows
            // as "83.5".
            this.txvOneDollarRupee.setText("$1 = " + this.getResources().getString(R.string.rupee_symbol) + this.ratesUSD);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Id 0 makes DialogShowListener2 call configureBottomSheet for this sheet once the dialog
        // is shown.
        dialog.setOnShowListener(new DialogShowListener2(this, 0));
        return dialog;
    }
}
