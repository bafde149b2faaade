/*
 * Saves the checkbox state under PrefKeys.DONT_SHOW_PRO_CHECKED on every change, using the
 * fragment's activity as context, so both checking and unchecking are stored.
 */
package com.talvaren.android.common_for_app;

import android.widget.CompoundButton;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class DontShowProCheckListener implements CompoundButton.OnCheckedChangeListener {
    final OnboardingFragment fragment;

    public DontShowProCheckListener(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PrefsUtil.putPref(this.fragment.getActivity(), isChecked, PrefKeys.DONT_SHOW_PRO_CHECKED);
    }
}
