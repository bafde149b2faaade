/*
 * Ties the intro pager and progress bar to the animation's playback fraction, stepping through
 * pages 1 to 3 at fixed points, while IntroAnimationEndListener restores page 0.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public final class IntroAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public IntroAnimationUpdateListener(EasySavingsIntroActivity t) {
        super();
        outerActivity = t;
    }

    // Moves the pager and progress bar forward as the animation advances.
    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // Thresholds are tested from the highest down, so only one branch applies. A fraction of
        // 0.5 gives page 2 and 75, 0.7 gives page 3 and 100, and 0.22 or less changes nothing.
        if (valueAnimator.getAnimatedFraction() > 0.65D) {
            EasySavingsIntroActivity.getBinding(this.outerActivity).viewpager.setCurrentItem(3, true);
            EasySavingsIntroActivity.getBinding(this.outerActivity).piProgress.setProgress(100);
        } else if (valueAnimator.getAnimatedFraction() > 0.4D) {
            EasySavingsIntroActivity.getBinding(this.outerActivity).viewpager.setCurrentItem(2, true);
            EasySavingsIntroActivity.getBinding(this.outerActivity).piProgress.setProgress(75);
        } else {
            if (valueAnimator.getAnimatedFraction() > 0.22D) {
                EasySavingsIntroActivity.getBinding(this.outerActivity).viewpager.setCurrentItem(1, true);
                EasySavingsIntroActivity.getBinding(this.outerActivity).piProgress.setProgress(50);
            }
        }
        valueAnimator.getAnimatedFraction();
    }

    /**
     * Used only to reach the intro binding.
     */
    final EasySavingsIntroActivity outerActivity;
}
