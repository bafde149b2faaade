/*
 * Bottom sheet that shows the customer id, account number, account type and IFSC code from its
 * arguments, and keeps the bank name only for sharing. onCreateView fills the binding and wires
 * the close icon to ForwardClickListener and the okay button to ShareDetailsClickListener. That
 * listener reads the views and bank name back through the two static getters. onCreateDialog adds
 * a show listener that opens the sheet at full screen height and expanded.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BankDetailsBinding;

public class TransferFundsExternallyBottomFragment extends BottomSheetDialogFragment {
    /**
     * Null unless a non-null "bank_name" argument is given; it is never shown in the sheet, only
     * added to the shared text.
     */
    private String bank_name;
    /**
     * Assigned in onCreateView, so getBinding returns null before the view exists.
     */
    private BankDetailsBinding binding;

    public static String getBankName(TransferFundsExternallyBottomFragment fragment) {
        return fragment.bank_name;
    }

    /** The close icon: the sheet is simply dismissed. */
    public void onForwardClicked() {
        dismiss();
    }

    public static BankDetailsBinding getBinding(TransferFundsExternallyBottomFragment fragment) {
        return fragment.binding;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    // Peek height equals the screen height in pixels, so even the collapsed state
                    // spans the whole screen; system resources are used, not the activity's.
                    behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BankDetailsBinding.inflate(inflater, container, false);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            // Caps the content 100 px below the display height, e.g. 1920 px gives a maximum of
            // 1820 px.
            int max_height = height - 100;
            binding.constraintLayout.setMaxHeight(max_height);

            // Each field is set only when its key exists and its value is non-null; otherwise the
            // view keeps its layout text.
            if(getArguments()!=null) {
                if(getArguments().containsKey("cust_id") && getArguments().getString("cust_id")!=null)
                binding.txvCustId.setText(getArguments().getString("cust_id"));

                if(getArguments().containsKey("acc_no") && getArguments().getString("acc_no")!=null)
                binding.txvAccountNumber.setText(getArguments().getString("acc_no"));

                if(getArguments().containsKey("acc_type") && getArguments().getString("acc_type")!=null)
                binding.txvAccountType.setText(getArguments().getString("acc_type"));

                if(getArguments().containsKey("ifsc_code") && getArguments().getString("ifsc_code")!=null)
                binding.txvIfscCode.setText(getArguments().getString("ifsc_code"));

                if(getArguments().containsKey("bank_name") && getArguments().getString("bank_name")!=null)
                bank_name = getArguments().getString("bank_name");
            }
            binding.imClose.setOnClickListener(new ForwardClickListener(this));
            binding.btnOkay.setOnClickListener(new ShareDetailsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
