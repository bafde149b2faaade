/*
 * Inflates one layout without a parent and binds the root plus five children: a Lottie animation
 * view, a nested ProgressOverlayBinding, a ConstraintLayout and two TextViews. inflate checks the
 * children in a fixed order (animation, progress, top layout, description, header) and returns
 * only when every one is present. The first null result stops the sequence and throws with that
 * view's resource name. The progress view is handed to ProgressOverlayBinding.bind as soon as it
 * is found, before the later children are checked.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;

public final class LoadingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A nested binding built from the view with id progress_layout.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView, @NonNull ProgressOverlayBinding progressLayout, @NonNull ConstraintLayout topLayout, @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.progressLayout = progressLayout;
        this.topLayout = topLayout;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_ntb_binding with no parent and binds its views.
     */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and the caller
        // must place getRoot() into its own container.
        View rootView = inflater.inflate(R.layout.activity_ntb_binding, null, false);
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            View progressLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // This runs before topLayout and the text views are checked. Any exception thrown by
            // ProgressOverlayBinding.bind therefore surfaces first, even if a later view here is
            // also missing.
            ProgressOverlayBinding binding_progressLayout = ProgressOverlayBinding.bind(progressLayout);

            id = R.id.topLayout;
            ConstraintLayout topLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvSignUpDesc;
            TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpDesc == null) {
                break missingId;
            }

            id = R.id.tvSignUpHeader;
            TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpHeader == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so the layout's top element must be one.
            return new LoadingBinding((ConstraintLayout) rootView, animationView, binding_progressLayout, topLayout, tvSignUpDesc, tvSignUpHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
