/*
 * Replaces whatever sits in R.id.container with a new onboarding fragment whose arguments carry
 * lunch_screen = 25. It uses the fragment manager of the current onboarding fragment's activity.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class OpenFragmentClickListener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;

    public OpenFragmentClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lunch_screen", 25);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = this.onboardingFragment.getActivity().getSupportFragmentManager();
        // This call has no effect beyond throwing NullPointerException if the manager were null.
        supportFragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // The transaction is not added to the back stack, so Back does not restore the replaced
        // fragment. commit throws IllegalStateException if it runs after the activity has saved
        // its state.
        transaction.commit();
    }
}
