/*
 * Stores a ConstraintLayout root plus a card, a CustomNumericKeyBoard, a CustomPassCode, a nested
 * ProgressOverlayBinding and four TextViews, all handed in by the caller. Nothing here looks views
 * up or validates them, and getRoot is the only way to reach the private root.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

public final class PasscodeSetBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardEditText;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final CustomPassCode passcodeSet;

    /**
     * progressBar holds a nested binding, not a progress view itself.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvPassCode;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    /**
     * Parameter order differs from field order: the four TextViews come first and the root fifth,
     * so callers must follow this signature rather than the field list.
     */
    public PasscodeSetBinding2(@NonNull TextView tvError, @NonNull TextView tvPassCode, @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader, @NonNull ConstraintLayout rootView, @NonNull CustomNumericKeyBoard numbericSetPasscode, @NonNull CustomPassCode passcodeSet, @NonNull ProgressOverlayBinding progressBar, @NonNull MaterialCardView cardEditText) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.numbericSetPasscode = numbericSetPasscode;
        this.passcodeSet = passcodeSet;
        this.progressBar = progressBar;
        this.tvError = tvError;
        this.tvPassCode = tvPassCode;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
