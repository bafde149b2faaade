/*
 * Holds final references to one view tree under a ConstraintLayout root: a card, a CustomPassCode
 * entry, an ImageView, a CustomNumericKeyBoard, two TextViews and a nested ProgressOverlayBinding.
 * Each is set once by the constructor, and only the root is private, returned by getRootView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

public final class PasscodeBinding2 {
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

    public PasscodeBinding2(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardEditText, @NonNull CustomPassCode edPasscode,
            @NonNull ImageView imgBack, @NonNull CustomNumericKeyBoard numbericSetPasscode,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView tvPassCode,
            @NonNull TextView txvLabel) {
        // Arguments are stored as given; @NonNull is only an annotation, so a null passed here is
        // not rejected and surfaces later at first use.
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
