/*
 * Shows a sign-up skip sheet built from the fragment_signup_skip layout. Its close icon is handled
 * by SignUpSkipCloseListener and its submit button by SignUpSkipSubmitListener, and each listener
 * holds this sheet so it can dismiss it.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.SubmitDialogBinding;

public class SignUpSkipBottomSheet extends BottomSheetDialogFragment {
    private SubmitDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_signup_skip, container, false);

        binding = SubmitDialogBinding.bind(root);


        // If wiring the listeners throws, the exception is printed and the view is still returned,
        // possibly with buttons left unwired.
        try {
            binding.imClose.setOnClickListener(new SignUpSkipCloseListener(this));


            binding.buttonSubmit.setOnClickListener(new SignUpSkipSubmitListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(d -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) d;
        });

        return dialog;
    }
}
