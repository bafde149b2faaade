/*
 * Runnable that shows a layout and starts its stored translate animation when run. The same
 * animation object is reused on every run, so it can be posted and run more than once.
 */
package consent.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public final class ShowLayoutAnimationRunnable implements Runnable {
    public final View layout;
    /**
     * Kept as the animation passed in and never replaced.
     */
    public final Animation animation;


    public ShowLayoutAnimationRunnable(LinearLayout linearLayout, TranslateAnimation translateAnimation) {
        this.layout = linearLayout;
        this.animation = translateAnimation;
    }

    @Override
    public final void run() {
        // VISIBLE must be set before startAnimation, or the animation is not seen.
        this.layout.setVisibility(View.VISIBLE);
        this.layout.startAnimation(this.animation);
    }
}
