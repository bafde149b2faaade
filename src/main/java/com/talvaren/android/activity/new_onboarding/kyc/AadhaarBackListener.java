/*
 * Routes a debounced tap on the Aadhaar back-side control to the fragment's back-photo permission
 * check, so capture of that side starts only through the fragment's own permission handling.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AadhaarBackListener extends DebouncedClickListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarBackListener(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.ensureBackPhotoPermission();
    }
}
