/*
 * Waits for the confirmation animation to finish, then schedules the move to the reset-password
 * screen; the other three animator events do nothing.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.animation.Animator;
import android.os.Handler;

public final class  ConfirmationAnimationListener implements Animator.AnimatorListener {

    final ForgotPasswordConfirmationFragment fragment;

    public ConfirmationAnimationListener(ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment) {
        fragment=forgotPasswordConfirmationFragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
            // The navigator runs 1000 ms later on this thread's looper and reaches the fragment
            // through this listener's field.
            new Handler().postDelayed(new ResetPasswordNavigator(this),1000);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
