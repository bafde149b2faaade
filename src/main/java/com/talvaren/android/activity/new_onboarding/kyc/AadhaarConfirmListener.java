/*
 * Sends a debounced confirm tap to the Aadhaar fragment's front-photo permission check; the
 * fragment decides what happens once that permission question is settled.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AadhaarConfirmListener extends DebouncedClickListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarConfirmListener(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.ensureFrontPhotoPermission();
    }
}
