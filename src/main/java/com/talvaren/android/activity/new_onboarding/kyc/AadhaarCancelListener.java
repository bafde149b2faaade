/*
 * Handles a debounced tap by asking the Aadhaar fragment to ensure the back-photo permission, the
 * same call the back listener makes, so both controls lead into one path.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class AadhaarCancelListener extends DebouncedClickListener {

    @NonNull
    private final AadhaarVerificationFragment fragment;

    public AadhaarCancelListener(@NonNull AadhaarVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.ensureBackPhotoPermission();
    }
}
