package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Bottom link of KycDoneFragment, shown only when the screen was reached from the Aadhaar deep
 * link. That flow was entered from inside the app, so the link closes onboarding and returns there.
 */
public final class AssetAllocationClickListener extends DebouncedClickListener {
    private final KycDoneFragment fragment;

    public AssetAllocationClickListener(KycDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            fragment.requireActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
