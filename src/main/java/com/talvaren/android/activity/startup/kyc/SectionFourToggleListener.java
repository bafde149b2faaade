/*
 * Toggles the nominee section of the preview screen. It keeps the activity's expand flag, the
 * group's visibility and the arrow icon consistent with one another.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;

import com.talvaren.android.R;

/**
 * Listener for toggle Section Four section.
 */
public final class SectionFourToggleListener implements View.OnClickListener {

    final PreviewOnboardingActivity activity;

    public SectionFourToggleListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored flag, not the group's visibility, chooses the direction. For example, a true
        // flag leads to false, GONE and the down arrow.
        if (PreviewOnboardingActivity.isNomineeDetailsExpand(activity)) {
            PreviewOnboardingActivity.setIsNomineeDetailsExpand(activity, false);
            PreviewOnboardingActivity.getGroupNomineeDetails(activity).setVisibility(View.GONE);
            PreviewOnboardingActivity.getIvNomineeExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
        } else {
            // Opening sets the flag first, then shows the group, then switches to the up arrow.
            PreviewOnboardingActivity.setIsNomineeDetailsExpand(activity, true);
            PreviewOnboardingActivity.getGroupNomineeDetails(activity).setVisibility(View.VISIBLE);
            PreviewOnboardingActivity.getIvNomineeExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
        }
    }
}
