/*
 * Shows a KYC information bottom sheet whose close icon and okay button both dismiss it through
 * debounced listeners, the okay path also logging an event. The style is set in onCreate, before
 * the dialog is built.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.KycInfoDialogBinding;

public class WhyKycBottomSheetFragment extends BottomSheetDialogFragment {

    private KycInfoDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created to take effect, which is why it sits
        // here and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = KycInfoDialogBinding.inflate(inflater, container, false);
        // If wiring the listeners fails, the sheet still shows, only without working buttons.
        try {
            binding.imClose.setOnClickListener(new WhyKycCloseListener(this));
            binding.buttonOkay.setOnClickListener(new WhyKycOkayListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }
}
