/*
 * Click handler that swaps a new OnboardingFragment into R.id.container, carrying 15 under
 * "lunch_screen" in its arguments.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class LunchScreen15ClickListener
        implements android.view.View.OnClickListener {

    /**
     * The fragment whose host activity supplies the FragmentManager; it must still be attached
     * when a click arrives, since getActivity() is dereferenced directly.
     */
    final OnboardingFragment onboardingFragment;

    public LunchScreen15ClickListener(OnboardingFragment onboardingfragment) {
        this.onboardingFragment = onboardingfragment;
    }

    /**
     * Each click creates a new fragment; replace removes whatever is in the container, no
     * back-stack entry is added, and commit schedules the swap instead of running it at once.
     */
    public void onClick(View view) {
        OnboardingFragment fragmentOnBoarding = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lunch_screen", 15);
        fragmentOnBoarding.setArguments(bundle);
        FragmentManager supportFragmentManager = onboardingFragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragTransaction = supportFragmentManager.beginTransaction();
        fragTransaction.replace(R.id.container, fragmentOnBoarding);
        fragTransaction.commit();
    }
}
