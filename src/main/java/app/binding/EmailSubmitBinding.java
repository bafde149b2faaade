/*
 * Groups the views of an email entry form behind final fields that the constructor sets once: one
 * edit field, a submit button, a close image and a title. getRootView returns the enclosing
 * ConstraintLayout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

public final class EmailSubmitBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonSubmit;

    @NonNull
    public final ConstraintLayout constraintHeader;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final CustomEditText edEmailId;

    @NonNull
    public final ImageView imClose;

    @NonNull
    public final TextView tvTitle;

    public EmailSubmitBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonSubmit,
            @NonNull ConstraintLayout constraintHeader,
            @NonNull ConstraintLayout constraintLayout, @NonNull CustomEditText edEmailId,
            @NonNull ImageView imClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.edEmailId = edEmailId;
        this.imClose = imClose;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
