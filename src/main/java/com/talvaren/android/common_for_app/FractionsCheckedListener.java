/*
 * Saves the checkbox state each time it changes, true when checked, under
 * PrefKeys.DONT_SHOW_FRACTIONS_CHECKED, using the OnboardingFragment's host activity as the
 * context for the preference.
 */
package com.talvaren.android.common_for_app;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class FractionsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OnboardingFragment fragment;

    public FractionsCheckedListener(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // getActivity returns null once the fragment is detached, so a change must happen while
        // the fragment is attached.
        FragmentActivity activity = fragment.getActivity();
        String key = PrefKeys.DONT_SHOW_FRACTIONS_CHECKED;
        PrefsUtil.putPref(activity, isChecked, key);
    }
}
