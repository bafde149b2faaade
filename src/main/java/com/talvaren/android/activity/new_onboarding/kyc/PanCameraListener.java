/*
 * On a debounced tap, stores choose type 1 in the PAN fragment and asks it to pick a photo using
 * the stored value, so the saved type and the pick agree.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PanCameraListener extends DebouncedClickListener {

    @NonNull
    private final PanVerificationFragment fragment;

    public PanCameraListener(@NonNull PanVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        // Any exception from setting the type or picking is printed and dropped, and the tap then
        // does nothing further.
        try {
            PanVerificationFragment.setChooseType(fragment, 1);
            fragment.pickPhoto(PanVerificationFragment.getChooseType(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
