/*
 * Connects the permission bottom sheet back to the PAN fragment: a grant relaunches the camera
 * path for the type captured at construction, and closing the sheet only shows a short toast.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;

public final class PermissionCallback implements PermissionBottomSheet.PermissionListener {

    @NonNull
    private final PanVerificationFragment fragment;
    /**
     * Fixed when the callback is built, so a later change to the fragment's choose type does not
     * alter which launch runs on grant.
     */
    private final int currentType;

    public PermissionCallback(@NonNull PanVerificationFragment fragment, int currentType) {
        this.fragment = fragment;
        this.currentType = currentType;
    }


    @Override
    public void onPermissionGranted() {
        PanVerificationFragment.launchCameraIfPermitted(fragment, currentType);
    }

    @Override
    public void onCloseRequested() {
        // Nothing is retried on close; the user has to start the request again.
        Toast.makeText(
                fragment.requireActivity(),
                "Permissions are required to proceed",
                Toast.LENGTH_SHORT
        ).show();
    }
}
