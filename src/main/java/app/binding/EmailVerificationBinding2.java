package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the email verification screen as final fields, each set once in the
 * constructor.
 */
public final class EmailVerificationBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintSignInWithGoogle;

    @NonNull
    public final ImageView ivEmailVerification;

    @NonNull
    public final ImageView ivGoogle;

    /**
     * A nested binding, not a View; the overlay's views are reached through its own fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvGoogle;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvUpdateEmail;

    /**
     * rootView and constraintSignInWithGoogle are the first two parameters and are both
     * ConstraintLayout. Swapping them still compiles, but getRoot would then return the inner
     * layout.
     */
    public EmailVerificationBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintSignInWithGoogle,
            @NonNull ImageView ivEmailVerification, @NonNull ImageView ivGoogle,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvGoogle,
            @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader,
            @NonNull TextView tvUpdateEmail) {
        this.rootView = rootView;
        this.constraintSignInWithGoogle = constraintSignInWithGoogle;
        this.ivEmailVerification = ivEmailVerification;
        this.ivGoogle = ivGoogle;
        this.layoutProgress = layoutProgress;
        this.tvGoogle = tvGoogle;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvUpdateEmail = tvUpdateEmail;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
