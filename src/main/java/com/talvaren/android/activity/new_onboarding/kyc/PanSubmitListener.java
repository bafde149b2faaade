/*
 * On a debounced tap of the PAN submit control, calls the fragment's resetUploadLayout and nothing
 * else; this class itself makes no submission or network call.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PanSubmitListener extends DebouncedClickListener {

    @NonNull
    private final PanVerificationFragment fragment;

    public PanSubmitListener(@NonNull PanVerificationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onDebouncedClick(View v) {
        fragment.resetUploadLayout();
    }
}
