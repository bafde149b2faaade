/*
 * Listens for the intro's Lottie composition to finish loading, then reads the animation view's
 * progress through the intro activity's binding.
 */
package com.talvaren.android.activity.new_easy_savings;

public final class IntroLottieListener implements com.airbnb.lottie.LottieOnCompositionLoadedListener {
    public IntroLottieListener(EasySavingsIntroActivity t) {
        super();
        outerActivity = t;
    }

    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        EasySavingsIntroActivity.getBinding(this.outerActivity).animationView.getProgress();
    }

    final EasySavingsIntroActivity outerActivity;
}
