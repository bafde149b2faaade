/*
 * Handles the "see how it works" tap on the intro screen. It logs a click analytics event tagged
 * with the screen name "IntroScreen". It then swaps a new OnboardingFragment into the activity's
 * container.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class IntroClickListener implements View.OnClickListener {
    final com.talvaren.android.common_for_app.OnboardingFragment fragment;

    public IntroClickListener(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        String event = com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents.EVENT_INTRO_SEE_HOW_IT_WORKS_CLICK;
        Bundle bundle = new Bundle();
        bundle.putString(com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys.SCREEN_NAME, "IntroScreen");
        com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger.logEventWithBundle(com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType.CLICK_VIEW, event, bundle);
        // The new fragment reads its launch mode from the "lunch_screen" argument, so the argument
        // must be set before the fragment is attached.
        Fragment customerInformationFragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("lunch_screen", 21);
        customerInformationFragment.setArguments(args);
        // This needs the held fragment to be attached, because the transaction goes through its
        // activity's support fragment manager.
        FragmentManager supportFragmentManager = this.fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, customerInformationFragment);
        // commit schedules the replace; it does not run it at once.
        transaction.commit();
    }
}
