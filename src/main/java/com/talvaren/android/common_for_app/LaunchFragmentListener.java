/*
 * On click, replaces the content of R.id.container in the outer fragment's activity with a new
 * OnboardingFragment whose arguments carry 24 under "lunch_screen". Nothing is added to the back
 * stack, and commit runs the transaction asynchronously.
 */
package com.talvaren.android.common_for_app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvaren.android.R;

public final class LaunchFragmentListener implements View.OnClickListener {
    final OnboardingFragment outerFragment;

    public LaunchFragmentListener(OnboardingFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragmentA = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("lunch_screen", 24);
        fragmentA.setArguments(bundle);
        // getActivity() is null once the outer fragment is detached, and this line then throws.
        FragmentManager fragmentManager = this.outerFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragmentA);
        transaction.commit();
    }
}
