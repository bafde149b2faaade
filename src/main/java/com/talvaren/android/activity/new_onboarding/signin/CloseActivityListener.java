/*
 * Closes the whole hosting activity on a debounced tap, rather than popping one screen, for the
 * email-error fragment's close button.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseActivityListener extends DebouncedClickListener {
    final ForgotPasswordErrorEmailFragment fragment;

    public CloseActivityListener(ForgotPasswordErrorEmailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        fragment.getActivity().finish();
    }
}
