/*
 * Reports "ProTrade" as the selected item to the host activity. The cast needs the onboarding
 * fragment's activity to implement OnItemSelectedListener; otherwise the click throws
 * ClassCastException.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.talvaren.android.data_controls.goal.OnItemSelectedListener;

public final class OpenProTradeClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public OpenProTradeClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        ((OnItemSelectedListener) this.onboardingFragment.getActivity()).onItemSelected("ProTrade");
    }
}
