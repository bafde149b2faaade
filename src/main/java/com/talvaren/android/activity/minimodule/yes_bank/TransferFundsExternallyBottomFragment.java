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

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.BankDetailsBinding;

/**
 * Bottom sheet showing bank account details taken from its argument bundle; the share action reads
 * its binding and bank_name through the static accessors.
 */
public class TransferFundsExternallyBottomFragment extends BottomSheetDialogFragment {
    private String bank_name;
    private BankDetailsBinding binding;

    /**
     * Returns null when no "bank_name" string was supplied.
     */
    public static String getBankName(TransferFundsExternallyBottomFragment fragment) {
        return fragment.bank_name;
    }

    public static BankDetailsBinding getBinding(TransferFundsExternallyBottomFragment fragment) {
        return fragment.binding;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs once the dialog is shown; it passes the full display height in pixels and
        // STATE_EXPANDED to the sheet's behavior, and on any exception it logs and the sheet keeps
        // its defaults.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.c0(Resources.getSystem().getDisplayMetrics().heightPixels);
                    behavior.e0(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public void x1(@Nullable Bundle savedInstanceState) {
        super.x1(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, R.style.CustomBottomSheetDialogThemeNew);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BankDetailsBinding.inflate(inflater, container, false);
        try {
            // The content is capped at the screen height minus 100 px, e.g. 2400 gives 2300. An
            // exception anywhere in this block skips every later step, including the click
            // listeners.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int max_height = height - 100;
            binding.constraintLayout.setMaxHeight(max_height);

            // Each view is filled only when its key holds a non-null string; otherwise the
            // layout's own text stays.
            if(A0()!=null) {
                if(A0().containsKey("cust_id") && A0().getString("cust_id")!=null)
                binding.txvCustId.setText(A0().getString("cust_id"));

                if(A0().containsKey("acc_no") && A0().getString("acc_no")!=null)
                binding.txvAccountNumber.setText(A0().getString("acc_no"));

                if(A0().containsKey("acc_type") && A0().getString("acc_type")!=null)
                binding.txvAccountType.setText(A0().getString("acc_type"));

                if(A0().containsKey("ifsc_code") && A0().getString("ifsc_code")!=null)
                binding.txvIfscCode.setText(A0().getString("ifsc_code"));

                if(A0().containsKey("bank_name") && A0().getString("bank_name")!=null)
                bank_name = A0().getString("bank_name");
            }
            binding.imClose.setOnClickListener(new ForwardClickListener(this));
            // The okay button shares the details rather than closing the sheet.
            binding.btnOkay.setOnClickListener(new ShareDetailsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
