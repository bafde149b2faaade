/*
 * Holds a ConstraintLayout root, a Lottie animation view, an inner ConstraintLayout and two text
 * views. The constructor stores them as given, with no lookup and no null check.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AccountProgressBinding {
    /**
     * Private, and no method in this class returns it, so code outside cannot read the root
     * through this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout constraintAccountProgressMain;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;
    public AccountProgressBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull ConstraintLayout constraintAccountProgressMain,
        @NonNull TextView tvSignUpDesc,
        @NonNull TextView tvSignUpHeader
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.constraintAccountProgressMain = constraintAccountProgressMain;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }
}
