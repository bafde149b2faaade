package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds the email sign-up views. layoutProgress is a nested ProgressOverlayBinding, not a view, so
 * the overlay's views are reached through it.
 */
public final class EmailSignUpBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSignUp;

    @NonNull
    public final CustomEditText edEmailId;

    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvUpdateEmail;

    /**
     * The last three parameters are all TextViews. Swapping them compiles but puts header,
     * description and update-email text in the wrong fields.
     */
    public EmailSignUpBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonSignUp, @NonNull CustomEditText edEmailId,
        @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvSignUpDesc,
        @NonNull TextView tvSignUpHeader, @NonNull TextView tvUpdateEmail) {
        this.rootView = rootView;
        this.buttonSignUp = buttonSignUp;
        this.edEmailId = edEmailId;
        this.layoutProgress = layoutProgress;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvUpdateEmail = tvUpdateEmail;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
