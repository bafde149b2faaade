/*
 * Opens AppreciateBenefitsBottomSheet on a debounced tap of the why-KYC text.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.view.View;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.AppreciateBenefitsBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Shows the benefits bottom sheet when "why KYC" is tapped.
 */
public final class WhyKycClickListener extends DebouncedClickListener {
    final QuickSetupAccountFragment fragment;

    public WhyKycClickListener(QuickSetupAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View v) {
        try {
            // The sheet is shown on the fragment's child manager with an empty tag, so it belongs
            // to this fragment; any failure to show it is logged.
            new AppreciateBenefitsBottomSheet().show(
                    fragment.getChildFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
