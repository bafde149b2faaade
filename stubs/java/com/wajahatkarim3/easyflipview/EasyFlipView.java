// Stand-in for com.wajahatkarim3.easyflipview:EasyFlipView, not served by the registry.
// Holds only what the app calls. Flipping swaps which child is shown, without animation; a view set to flip back
// shows its front again a second after the flip.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    private int flipDuration = 400;
    private boolean flipEnabled = true;
    private boolean flipOnTouch = true;
    private boolean autoFlipBack;
    private boolean backSide;

    public EasyFlipView(Context context) {
        this(context, null);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public boolean isFlipEnabled() {
        return flipEnabled;
    }

    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    public boolean isFlipOnTouch() {
        return flipOnTouch;
    }

    public void setAutoFlipBack(boolean autoFlipBack) {
        this.autoFlipBack = autoFlipBack;
    }

    public boolean isAutoFlipBack() {
        return autoFlipBack;
    }

    public boolean isBackSide() {
        return backSide;
    }

    /** Shows the other side: with two children, the last child is the front and the first the back. */
    public void flipTheView() {
        if (!flipEnabled || getChildCount() < 2) {
            return;
        }
        backSide = !backSide;
        View front = getChildAt(getChildCount() - 1);
        View back = getChildAt(0);
        front.setVisibility(backSide ? View.GONE : View.VISIBLE);
        back.setVisibility(backSide ? View.VISIBLE : View.GONE);
        // at the end of the flip, a view set to flip back shows its front again a second later
        postDelayed(() -> {
            if (autoFlipBack && backSide) {
                postDelayed(this::flipTheView, AUTO_FLIP_BACK_MILLIS);
            }
        }, flipDuration);
    }

    private static final int AUTO_FLIP_BACK_MILLIS = 1000;
}
