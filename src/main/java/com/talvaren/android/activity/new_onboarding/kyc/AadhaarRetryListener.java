/*
 * Restarts front-photo capture on a debounced tap by calling the Aadhaar fragment's front-photo
 * permission check, the same entry point the confirm listener uses.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AadhaarRetryListener extends DebouncedClickListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarRetryListener(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.ensureFrontPhotoPermission();
    }
}
