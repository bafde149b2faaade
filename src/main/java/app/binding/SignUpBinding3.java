package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the views of one sign-up screen. No lookup happens here, so whoever builds it must pass
 * views that were already found, in constructor order.
 */
public final class SignUpBinding3 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CustomMaterialButton buttonSignUp;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;

    public SignUpBinding3(
        @NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull CustomMaterialButton buttonSignUp,
        @NonNull TextView tvSignUpDesc,
        @NonNull TextView tvSignUpHeader
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.buttonSignUp = buttonSignUp;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    /**
     * The root is reachable only through this method. The child views are public fields.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
