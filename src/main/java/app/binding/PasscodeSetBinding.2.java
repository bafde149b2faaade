package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

/**
 * getRoot() returns the ConstraintLayout given as the fifth constructor argument, not the first.
 */
public final class PasscodeSetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardEditText;

    /**
     * A nested binding rather than a view, so its views are reached through its own fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final CustomPassCode passcodeSet;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPassCode;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    /**
     * Parameter order differs from field order: the four text views come first, rootView is fifth
     * and cardEditText is last. Callers must follow this order, because the text views share a
     * type and a swap still compiles.
     */
    public PasscodeSetBinding(@NonNull TextView tvError, @NonNull TextView tvPassCode,
            @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader,
            @NonNull ConstraintLayout rootView, @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull CustomPassCode passcodeSet, @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull MaterialCardView cardEditText) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.layoutProgress = layoutProgress;
        this.numbericSetPasscode = numbericSetPasscode;
        this.passcodeSet = passcodeSet;
        this.tvError = tvError;
        this.tvPassCode = tvPassCode;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
