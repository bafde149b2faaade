/*
 * A bottom sheet that shows a UPI transaction reference and a rupee amount passed in the fragment
 * arguments. onCreateView reads the arguments into fields, and then initViews binds the close icon
 * and writes both values into their text views. onCreateDialog attaches an
 * InstantFundingShowListener. configureBottomSheet sizes the container to the main layout, opens
 * it expanded and adds a BottomSheetStateCallback that sends any drag back to expanded.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.annotation.SuppressLint;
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
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class UpiTransferDetailsDialog extends BottomSheetDialogFragment {

    private Context context;
    private ImageView close;
    private ConstraintLayout constraintMainSeeExchangeRate;
    private AppCompatTextView tvTransactionIdValue, tvTransferAmountValue;
    /**
     * These defaults are shown when no arguments bundle is set: an empty reference and an amount
     * of 0.0.
     */
    private String transactionRefID = "";
    private double fundingAmount = 0.00;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        context = requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.upi_transfer_details_dialog_bottom, viewGroup, false);
        try {
            // The arguments must be read before initViews, which writes these fields into the text
            // views.
            if(getArguments() != null){
                Bundle args = getArguments();
                // Bundle.getString returns null for a missing key and getDouble returns 0.0, so a
                // bundle without these keys shows an empty reference and a zero amount.
                transactionRefID = args.getString("upiTransactionRefID");
                fundingAmount = args.getDouble("fundingAmount");
            }

            initViews(inflate);
        } catch (Exception e){
            e.printStackTrace();
        }
        return inflate;
    }


    @SuppressLint("SetTextI18n")
    public final void initViews(View view) {
        try {
            close = view.findViewById(R.id.im_close);
            // An anonymous DebouncedClickListener dismisses this sheet from the close icon.
            close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismiss();
                }
            });
            constraintMainSeeExchangeRate = view.findViewById(R.id.constraint_main_see_exchange_rate);
            tvTransactionIdValue = view.findViewById(R.id.tvTransactionIdValue);
            tvTransferAmountValue = view.findViewById(R.id.tvTransferAmountValue);

            tvTransactionIdValue.setText(transactionRefID);
            // The amount text is the rupee_symbol string followed by
            // NumberFormatUtils.formatAmount(fundingAmount). For an amount of 2500.0, the symbol
            // sits directly before whatever formatAmount returns for 2500.0.
            tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(fundingAmount));

        } catch (Exception e){
            // A failure here is only logged and does not reach the try in onCreateView, which
            // wraps this call as well.
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // 1 is passed to InstantFundingShowListener as is.
        onCreateDialog.setOnShowListener(new InstantFundingShowListener(this,1));
        return onCreateDialog;
    }

    /**
     * Same sizing as TemporaryHoldInfoDialog: the container height is set to the main layout's
     * height. The cast is outside the try, so a dialog that is not an BottomSheetDialog throws to the caller.
     */
    public static void configureBottomSheet(UpiTransferDetailsDialog dialog, DialogInterface dialogInterface) {
        AppCompatDialog sheetDialog = (BottomSheetDialog) dialogInterface;
        try {
            FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // If onCreateView failed before this field was set, getHeight throws
            // NullPointerException and the catch below logs it, leaving the sheet unsized.
            int height = dialog.constraintMainSeeExchangeRate.getHeight();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Each call adds one more BottomSheetStateCallback to the behavior, and each of them
            // answers STATE_DRAGGING with STATE_EXPANDED.
            behavior.addBottomSheetCallback(new BottomSheetStateCallback(dialog, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
