/*
 * Holds typed references to a ConstraintLayout root, an ImageView and two TextViews. The
 * constructor stores them as passed, with no lookup of its own, and getRootView returns the root.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PermissionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPermission;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvHeader;

    public PermissionBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView imgPermission, @NonNull TextView tvDescription,
        @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.imgPermission = imgPermission;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }

}
