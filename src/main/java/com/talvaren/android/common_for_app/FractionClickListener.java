/*
 * Forwards a click to the fragment's host activity as onItemSelected("Fraction"); that activity
 * must implement OnItemSelectedListener, or the cast throws ClassCastException.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.talvaren.android.data_controls.goal.OnItemSelectedListener;

public final class FractionClickListener implements View.OnClickListener {
    final OnboardingFragment fragment;

    public FractionClickListener(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        ((OnItemSelectedListener) this.fragment.getActivity()).onItemSelected("Fraction");
    }
}
