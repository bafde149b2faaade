/*
 * A Lottie failure listener that switches the animation view it was built with to a fallback
 * animation resource whenever loading reports an error. This way the view still shows an
 * animation.
 */
package app.device;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

import app.sdk.resources.StyleIds;

public final class AnimationFailureHandler implements LottieListener {
    public final LottieAnimationView animationView;

    public AnimationFailureHandler(LottieAnimationView lottieAnimationView) {
        super();
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onResult(Object result) {
        Throwable error = (Throwable) result;
        this.animationView.setAnimation(StyleIds.clockwithborders);
    }
}
