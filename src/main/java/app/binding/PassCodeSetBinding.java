package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds fixed, non-null references to the passcode setup views: the passcode entry, its numeric
 * keyboard, and the header texts.
 */
public final class PassCodeSetBinding {
    @NonNull
    public final MaterialCardView cardEditText;
    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;
    @NonNull
    public final CustomPassCode passcodeSet;
    @NonNull
    public final TextView tvPassCode;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments are positional with rootView first. The three trailing TextViews share a type, so
     * swapping them compiles but binds the wrong text.
     */
    public PassCodeSetBinding(@NonNull ConstraintLayout rootView,
                              @NonNull MaterialCardView cardEditText,
                              @NonNull CustomNumericKeyBoard numbericSetPasscode,
                              @NonNull CustomPassCode passcodeSet, @NonNull TextView tvPassCode,
                              @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.numbericSetPasscode = numbericSetPasscode;
        this.passcodeSet = passcodeSet;
        this.tvPassCode = tvPassCode;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
