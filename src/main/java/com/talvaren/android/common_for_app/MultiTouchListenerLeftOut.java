package com.talvaren.android.common_for_app;

import android.view.MotionEvent;

/*
 * The default arm of the R8-merged MultiTouchListener.onTouch calls a library-private member of
 * Material's text field (the obfuscated textfield.j_2 end-icon delegate), which no served Material
 * version has, so it stays out of the build; the app passes only types 0 and 1. Moved verbatim
 * from MultiTouchListener.onTouch (the arm there still returns false).
 */
final class MultiTouchListenerLeftOut {
    private final Object target;

    MultiTouchListenerLeftOut(Object target) {
        this.target = target;
    }

    boolean onTouch(MotionEvent motionevent) {
                com.google.android.material.textfield.j_2.u((com.google.android.material.textfield.j_2) target, motionevent);
                return false;
    }
}
