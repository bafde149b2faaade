package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the sign-up screen views. All fields are final and are set once by the constructor.
 */
public final class SignUpBinding4 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSignUp;

    /**
     * This is a nested binding rather than a view. Reach the progress overlay's own views through
     * its fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvSkip;

    public SignUpBinding4(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonSignUp,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvSignUpDesc,
            @NonNull TextView tvSignUpHeader, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.layoutProgress = layoutProgress;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvSkip = tvSkip;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
