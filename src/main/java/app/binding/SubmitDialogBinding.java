package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * View holder for the submit dialog layout. Every field is final and set once.
 */
public final class SubmitDialogBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSubmit;

    @NonNull
    public final ConstraintLayout constraintHeader;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * rootView, constraintHeader and constraintLayout are all ConstraintLayouts, so argument order
     * alone decides which field gets which view.
     */
    public SubmitDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonSubmit,
            @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView description, @NonNull ImageView icon, @NonNull ImageView imClose,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.description = description;
        this.icon = icon;
        this.imClose = imClose;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the view passed as rootView.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
