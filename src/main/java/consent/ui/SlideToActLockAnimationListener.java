/*
 * Animation listener that swaps one layout for another on the set-MPIN sheet when an animation
 * ends. On end it hides the RelativeLayout and shows confirmSlider locked, with its outer and icon
 * colors set to tpt_slide_disable_color. It then sets headerText to SET_MPIN_tpt and shows the
 * LinearLayout while starting its slide-in animation. The start and repeat callbacks do nothing.
 * Because it reads confirmSlider, headerText and the context from the sheet when the animation
 * ends, those views must exist by then.
 */
package consent.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.aadhaar.ColorRes;
import app.aadhaar.StringRes;
import app.consent.SetMpinBottomSheet;
import compat.ColorUtils;

public final class SlideToActLockAnimationListener implements Animation.AnimationListener {
    /**
     * The RelativeLayout passed in, hidden when the animation ends.
     */
    public final View hiddenLayout;
    /**
     * The LinearLayout passed in, shown and animated in after the slider is reset.
     */
    public final View shownLayout;
    public final Animation showAnimation;

    public final SetMpinBottomSheet sheet;


    public SlideToActLockAnimationListener(SetMpinBottomSheet setMpinBottomSheet, RelativeLayout relativeLayout, LinearLayout linearLayout, TranslateAnimation translateAnimation) {
        this.sheet = setMpinBottomSheet;
        this.hiddenLayout = relativeLayout;
        this.shownLayout = linearLayout;
        this.showAnimation = translateAnimation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Hidden with GONE, so the old layout no longer takes space.
        this.hiddenLayout.setVisibility(View.GONE);
        this.sheet.confirmSlider.setVisibility(View.VISIBLE);
        this.sheet.confirmSlider.setLocked(true);
        this.sheet.confirmSlider.setOuterColor(ColorUtils.getColor(this.sheet.getContext(), ColorRes.tpt_slide_disable_color));
        this.sheet.confirmSlider.setIconColor(ColorUtils.getColor(this.sheet.getContext(), ColorRes.tpt_slide_disable_color));
        this.sheet.headerText.setText(this.sheet.getContext().getString(StringRes.SET_MPIN_tpt));
        // The layout is made visible before its animation starts, so the slide-in is drawn.
        this.shownLayout.setVisibility(View.VISIBLE);
        this.shownLayout.startAnimation(this.showAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
