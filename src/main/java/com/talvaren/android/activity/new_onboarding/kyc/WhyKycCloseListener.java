/*
 * Dismisses the KYC info bottom sheet on a debounced tap of its close icon, logging nothing,
 * unlike the okay listener.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class WhyKycCloseListener extends DebouncedClickListener {

    @NonNull
    private final WhyKycBottomSheetFragment fragment;

    public WhyKycCloseListener(@NonNull WhyKycBottomSheetFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.dismiss();
    }
}
