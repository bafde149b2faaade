package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for the fragment host layout.
 */
public final class FragmentHostBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final ConstraintLayout form;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView imgBack;

    /**
     * A nested binding object rather than a view.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    @NonNull
    public final TextView tvHeader;

    /**
     * rootView, constraintMain and form are all ConstraintLayouts. Their assignment depends only
     * on argument order.
     */
    public FragmentHostBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintMain,
            @NonNull ConstraintLayout form, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView imgBack, @NonNull ProgressOverlayBinding progressLayout,
            @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.constraintMain = constraintMain;
        this.form = form;
        this.fragmentContainer = fragmentContainer;
        this.imgBack = imgBack;
        this.progressLayout = progressLayout;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
