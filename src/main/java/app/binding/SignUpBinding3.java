/*
 * Binds a view tree that the caller has already built. bind looks up four required children in
 * order inside one labeled block, and the first null result breaks out to a NullPointerException
 * naming that id. The constructor runs only when all four are found, and it just stores the
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class SignUpBinding3 {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final CustomMaterialButton buttonSignUp;
    @NonNull
    public final TextView tvSignUpDesc;
    @NonNull
    public final TextView tvSignUpHeader;

    public SignUpBinding3(
        @NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView,
        @NonNull CustomMaterialButton buttonSignUp,
        @NonNull TextView tvSignUpDesc,
        @NonNull TextView tvSignUpHeader
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.buttonSignUp = buttonSignUp;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_sign_up_done layout under rootView.
     */
    @NonNull
    public static SignUpBinding3 bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.animationView;
            // animationView is searched first, so if it is absent none of the other three ids is
            // checked.
            LottieAnimationView animationView = (LottieAnimationView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.buttonSignUp;
            CustomMaterialButton buttonSignUp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSignUp == null) {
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

            // rootView is cast only after the four lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new SignUpBinding3((ConstraintLayout) rootView, animationView, buttonSignUp, tvSignUpDesc, tvSignUpHeader);
        }
        // For example, with animationView present but buttonSignUp absent, id holds
        // R.id.buttonSignUp here and the two text lookups never ran. getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
