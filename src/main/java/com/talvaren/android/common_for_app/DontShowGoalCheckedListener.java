/*
 * Saves the checked state of a checkbox under PrefKeys.DONT_SHOW_GOAL_CHECKED on every toggle,
 * using the onboarding fragment's activity as the context.
 */
package com.talvaren.android.common_for_app;

import android.widget.CompoundButton;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class DontShowGoalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final OnboardingFragment onboardingFragment;

    public DontShowGoalCheckedListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtil.putPref(onboardingFragment.getActivity(), isChecked, PrefKeys.DONT_SHOW_GOAL_CHECKED);
    }
}
