/*
 * Toggles the address section of the preview screen. The expand flag on the activity, the
 * visibility of the address group and the arrow image change together.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;

import com.talvaren.android.R;

/**
 * Listener for toggle Section Three section.
 */
public final class SectionThreeToggleListener implements View.OnClickListener {

    final PreviewOnboardingActivity activity;

    public SectionThreeToggleListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The direction is read from the stored flag. If it is false, the next click sets it true,
        // shows the group and points the arrow up.
        if (PreviewOnboardingActivity.isAddressDetailsExpand(activity)) {
            // Collapsing clears the flag, hides the group and restores the down arrow.
            PreviewOnboardingActivity.setIsAddressDetailsExpand(activity, false);
            PreviewOnboardingActivity.getGroupAddressExpand(activity).setVisibility(View.GONE);
            PreviewOnboardingActivity.getIvAddressExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
        } else {
            PreviewOnboardingActivity.setIsAddressDetailsExpand(activity, true);
            PreviewOnboardingActivity.getGroupAddressExpand(activity).setVisibility(View.VISIBLE);
            PreviewOnboardingActivity.getIvAddressExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
        }
    }
}
