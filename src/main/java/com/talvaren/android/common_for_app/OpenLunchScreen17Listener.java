/*
 * On click, replaces the fragment in R.id.container of the held fragment's activity with a new
 * OnboardingFragment whose lunch_screen argument is 17, adding no back-stack entry.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class OpenLunchScreen17Listener implements View.OnClickListener {
    final OnboardingFragment onboardingFragment;


    public OpenLunchScreen17Listener(OnboardingFragment onboardingFragment) {
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void onClick(View p) {
        Fragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("lunch_screen", 17);
        fragment.setArguments(args);
        // getActivity() is null once the held fragment is detached, so clicks must arrive while it
        // is attached.
        FragmentManager fm = onboardingFragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

    }


}
