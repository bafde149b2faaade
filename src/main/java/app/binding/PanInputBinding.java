/*
 * Holds typed references to a ConstraintLayout root and six things inside it: a next button, two
 * CustomEditText inputs, a back image, a label and a nested ProgressOverlayBinding. It has no
 * lookup of its own, so whatever builds it must pass every reference to the constructor, and
 * getRootView hands the root back.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class PanInputBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonNext;

    @NonNull
    public final CustomEditText edConfirmPan;

    @NonNull
    public final CustomEditText edPan;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ProgressOverlayBinding progressBar;

    @NonNull
    public final TextView txvLabel;

    public PanInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonNext, @NonNull CustomEditText edConfirmPan,
            @NonNull CustomEditText edPan, @NonNull ImageView imgBack,
            @NonNull ProgressOverlayBinding progressBar, @NonNull TextView txvLabel) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.edConfirmPan = edConfirmPan;
        this.edPan = edPan;
        this.imgBack = imgBack;
        this.progressBar = progressBar;
        this.txvLabel = txvLabel;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
