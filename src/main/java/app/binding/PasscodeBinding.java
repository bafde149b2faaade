package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the passcode screen's views. progressBar is a nested binding rather than a view.
 */
public final class PasscodeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardEditText;

    @NonNull
    public final CustomPassCode edPasscode;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final CustomNumericKeyBoard numbericSetPasscode;

    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView tvPassCode;

    @NonNull
    public final TextView txvLabel;

    /**
     * Arguments are matched by position. The two trailing TextViews, tvPassCode and txvLabel, can
     * be swapped without a compile error, which would bind the wrong view to each field.
     */
    public PasscodeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardEditText,
            @NonNull CustomPassCode edPasscode, @NonNull ImageView imgBack,
            @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView tvPassCode,
            @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.cardEditText = cardEditText;
        this.edPasscode = edPasscode;
        this.imgBack = imgBack;
        this.numbericSetPasscode = numbericSetPasscode;
        this.progressBar = progressBar;
        this.tvPassCode = tvPassCode;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
