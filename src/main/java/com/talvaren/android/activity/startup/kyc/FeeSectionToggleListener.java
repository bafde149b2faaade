/*
 * Toggles one collapsible section of the preview screen. It keeps three things in step: the flag
 * stored on the activity, the visibility of the section's group, and the direction of its arrow
 * icon.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;

import com.talvaren.android.R;

/**
 * Listener for toggle Other Personal Details section.
 */
public final class FeeSectionToggleListener implements View.OnClickListener {

    final PreviewOnboardingActivity activity;

    public FeeSectionToggleListener(PreviewOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored flag, not the group's current visibility, chooses the direction. For example,
        // a true flag collapses the section: the flag becomes false, the group becomes GONE and
        // the arrow points down.
        if (PreviewOnboardingActivity.isOtherPersonalDetailsExpand(activity)) {
            PreviewOnboardingActivity.setIsOtherPersonalDetailsExpand(activity, false);
            PreviewOnboardingActivity.getGroupOtherPersonalDetails(activity).setVisibility(View.GONE);
            PreviewOnboardingActivity.getIvOtherPersonalExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
        } else {
            // Expanding is the mirror case, and the up arrow marks the open state.
            PreviewOnboardingActivity.setIsOtherPersonalDetailsExpand(activity, true);
            PreviewOnboardingActivity.getGroupOtherPersonalDetails(activity).setVisibility(View.VISIBLE);
            PreviewOnboardingActivity.getIvOtherPersonalExpand(activity).setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
        }
    }
}
