/*
 * Debounced click handler for a back control: each click forwards a back press to the activity
 * hosting the given ForgotPasscodePanFragment, and requireActivity throws if the fragment is
 * detached.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener2 extends DebouncedClickListener {
    final ForgotPasscodePanFragment fragment;
    
    public BackClickListener2(ForgotPasscodePanFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
    
}
