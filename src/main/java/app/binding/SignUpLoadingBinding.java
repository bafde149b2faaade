/*
 * Holds typed references to a sign-up loading screen: a Lottie animation, header and description
 * texts, an inner layout and a nested progress-overlay binding. The constructor stores each once,
 * and getRoot returns the constraint root.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the sign-up loading layout.
 */
public final class SignUpLoadingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A nested binding, not a view; the overlay's views are reached through this object.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    /**
     * A separate inner layout, not the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    public SignUpLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull ProgressOverlayBinding progressLayout,
            @NonNull ConstraintLayout topLayout, @NonNull TextView tvSignUpDesc,
            @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.progressLayout = progressLayout;
        this.topLayout = topLayout;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
