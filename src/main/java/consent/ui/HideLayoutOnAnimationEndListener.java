/*
 * Animation listener that sets its layout to GONE once the animation ends; the start and repeat
 * callbacks do nothing, so the layout stays visible while it animates.
 */
package consent.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public final class HideLayoutOnAnimationEndListener implements Animation.AnimationListener {
    /**
     * Held as a View; only setVisibility is called on it.
     */
    public final View layout;

    public HideLayoutOnAnimationEndListener(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hidden with GONE, so the layout stops taking space.
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
