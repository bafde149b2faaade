/*
 * Sends a debounced tap on the new-passcode screen's back arrow to the host activity's back
 * handling; the fragment's own state is not changed.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class PasscodeBackClickListener extends DebouncedClickListener {
    final NewPasscodeFragment fragment;
    public PasscodeBackClickListener(NewPasscodeFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onDebouncedClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
