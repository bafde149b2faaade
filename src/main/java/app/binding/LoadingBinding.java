package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View holder for the loading layout.
 */
public final class LoadingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A nested binding object rather than a view.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    /**
     * tvSignUpDesc and tvSignUpHeader share a type, so swapping them still compiles.
     */
    public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ProgressOverlayBinding progressLayout, @NonNull ConstraintLayout topLayout, @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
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
