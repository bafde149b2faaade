/*
 * Makes the intro loop. When the animation ends, the listener rewinds the Lottie view, jumps the
 * pager back to page 0 without scrolling, resets the progress bar to 25 to match that first page,
 * and starts the animation again. The other three callbacks are empty.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.animation.Animator;

import androidx.annotation.NonNull;

public final class IntroAnimationEndListener implements Animator.AnimatorListener {

    final EasySavingsIntroActivity outerActivity;

    public IntroAnimationEndListener(EasySavingsIntroActivity t) {
        outerActivity = t;
    }
    /**
     * Nothing to do on cancel; the loop logic lives in onAnimationEnd.
     */
    @Override
    public final void onAnimationCancel(@NonNull Animator animator) {
    }

    // Resets the intro to its first page and plays the animation again.
    @Override
    public final void onAnimationEnd(@NonNull Animator animator) {
        (EasySavingsIntroActivity.getBinding(this.outerActivity)).animationView.setProgress(0.0F);
        (EasySavingsIntroActivity.getBinding(this.outerActivity)).viewpager.setCurrentItem(0, false);
        (EasySavingsIntroActivity.getBinding(this.outerActivity)).piProgress.setProgress(25);
        (EasySavingsIntroActivity.getBinding(this.outerActivity)).animationView.playAnimation();
    }

    @Override
    public final void onAnimationRepeat(@NonNull Animator animator) {
    }

    @Override
    public final void onAnimationStart(@NonNull Animator animator) {
    }
}
