/*
 * Holds references to an animation view and two text views under a ConstraintLayout root, all
 * supplied through the constructor and fixed in final fields; the class itself performs no view
 * lookup.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView txvDesc;

    @NonNull
    public final TextView txvLabel;

    /**
     * Arguments are stored as passed, with no null checks.
     */
    public LottieStatusBinding(@NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView, @NonNull TextView txvDesc,
        @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.txvDesc = txvDesc;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
