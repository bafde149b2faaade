/*
 * Toggles the online KYC section of the preview screen. The activity's expand flag, the group's
 * visibility and the arrow icon all change together on each click.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;

import com.talvaren.android.R;

/**
 * Listener for toggle Section Two section.
 */
public final class SectionTwoToggleListener implements View.OnClickListener {

    final PreviewOnboardingActivity activity;

    public SectionTwoToggleListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored flag decides which way the toggle goes. For example, a true flag collapses
        // the section to false, GONE and the down arrow.
        if (PreviewOnboardingActivity.isOnlineKycDetailsExpand(activity)) {
            PreviewOnboardingActivity.setIsOnlineKycDetailsExpand(activity, false);
            PreviewOnboardingActivity.getGroupOnlineKyc(activity).setVisibility(View.GONE);
            PreviewOnboardingActivity.getIvOnlineKycExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
        } else {
            // Expanding sets the flag to true, shows the group and switches the arrow to point up.
            PreviewOnboardingActivity.setIsOnlineKycDetailsExpand(activity, true);
            PreviewOnboardingActivity.getGroupOnlineKyc(activity).setVisibility(View.VISIBLE);
            PreviewOnboardingActivity.getIvOnlineKycExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
        }
    }
}
