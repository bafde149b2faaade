/*
 * Saves the checkbox state under the DONT_SHOW_CHANGE_CHECKED preference on every toggle, using
 * the onboarding fragment's activity as context.
 */
package com.talvaren.android.common_for_app;

import android.widget.CompoundButton;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class DontShowAgainListener implements CompoundButton.OnCheckedChangeListener {
    final OnboardingFragment onboardingFragment;

    public DontShowAgainListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // getActivity returns null once the fragment is detached, so this should only fire while
        // the fragment is attached.
        PrefsUtil.putPref(this.onboardingFragment.getActivity(), isChecked, PrefKeys.DONT_SHOW_CHANGE_CHECKED);
    }
}
