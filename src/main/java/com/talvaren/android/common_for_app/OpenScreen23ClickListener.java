/*
 * On click, replaces the contents of the activity's container with a new OnboardingFragment whose
 * arguments hold the int 23 under the key lunch_screen.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class OpenScreen23ClickListener implements View.OnClickListener {

    final OnboardingFragment onboardingFragment;

    public OpenScreen23ClickListener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Fragment onboardingFragment_ = new OnboardingFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("lunch_screen", 23);

        onboardingFragment_.setArguments(bundle);

        // The fragment given at construction must be attached; otherwise getActivity() returns
        // null and this line throws.
        FragmentManager fragmentManager = onboardingFragment.getActivity().getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragments sit in R.id.container, and with no back stack entry,
        // Back does not return to the previous screen.
        transaction.replace(R.id.container, onboardingFragment_);
        // commit schedules the change asynchronously and throws if it runs after the activity has
        // saved its state.
        transaction.commit();
    }
}
