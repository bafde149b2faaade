/*
 * Routes a debounced tap on a confirm-passcode screen through its activity's back handling, like
 * the system back key.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackPressListener extends DebouncedClickListener {
    final ConfirmPasscodeFragment fragment;

    public BackPressListener(ConfirmPasscodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is detached.
        fragment.requireActivity().onBackPressed();
    }
}
