/*
 * Holds references to the views of a UPI ID entry form under a ConstraintLayout root: an input
 * field, a submit button, a close icon, a title and two nested layouts. All of them are passed to
 * the constructor and kept in final fields, and the root is reachable only through getRoot.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class UpiIdBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSubmit;

    @NonNull
    public final ConstraintLayout constraintHeader;

    /**
     * A separate field from rootView; the constructor takes them as separate arguments and does
     * not require them to be different objects.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CustomEditText edUpiId;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final TextView tvTitle;

    /**
     * No checks run here; every argument is kept exactly as passed.
     */
    public UpiIdBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonSubmit,
        @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLayout,
        @NonNull CustomEditText edUpiId, @NonNull ImageView imClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.edUpiId = edUpiId;
        this.imClose = imClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
