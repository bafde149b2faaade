/*
 * On click, puts a new OnboardingFragment, with its "lunch_screen" argument set to 14, into
 * R.id.container of the onboarding fragment's activity, replacing whatever fragment was there.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class FragmentLaunchClickListener implements View.OnClickListener {
    
    final OnboardingFragment onboardingFragment;

    public FragmentLaunchClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View v) {
        OnboardingFragment opentQAFragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("lunch_screen", 14);
        opentQAFragment.setArguments(args);
        FragmentManager fragmentManager = onboardingFragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, opentQAFragment);
        // The transaction is not added to the back stack, so pressing Back does not bring back the
        // replaced fragment.
        fragmentTransaction.commit();
    }
}
