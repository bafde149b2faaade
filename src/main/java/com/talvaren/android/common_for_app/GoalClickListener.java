/*
 * Sends a tap to the OnboardingFragment's host activity as onItemSelected("Goal"); that activity
 * must implement OnItemSelectedListener, or the cast throws ClassCastException.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.talvaren.android.data_controls.goal.OnItemSelectedListener;

public final class GoalClickListener implements View.OnClickListener {
    final OnboardingFragment fragment;

    public GoalClickListener(OnboardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((OnItemSelectedListener) fragment.getActivity()).onItemSelected("Goal");
    }
}
