/*
 * Holds typed references to the views of the fragment_google_email_verify layout, including a
 * nested ProgressOverlayBinding, and builds them through inflate. inflate inflates the layout and
 * adds it to the given parent only on request. It then looks up eight required views in a fixed
 * order and stops at the first absent one with a NullPointerException naming its resource. The
 * constructor only stores what inflate found, and getRoot returns the inflated ConstraintLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvaren.android.R;

public final class EmailVerificationBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout looked up by id under the root and held apart from rootView; inflate
     * casts the view with this id, so one of another class fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout constraintSignInWithGoogle;

    @NonNull
    public final ImageView ivEmailVerification;

    @NonNull
    public final ImageView ivGoogle;

    /**
     * Nested binding made by ProgressOverlayBinding.bind from the view with id layoutProgress, in
     * place of the plain View.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final TextView tvGoogle;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvUpdateEmail;

    /**
     * Stores each argument as given; inflate null-checks every one before it calls this.
     */
    public EmailVerificationBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintSignInWithGoogle,
            @NonNull ImageView ivEmailVerification, @NonNull ImageView ivGoogle,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvGoogle,
            @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader,
            @NonNull TextView tvUpdateEmail) {
        this.rootView = rootView;
        this.constraintSignInWithGoogle = constraintSignInWithGoogle;
        this.ivEmailVerification = ivEmailVerification;
        this.ivGoogle = ivGoogle;
        this.layoutProgress = layoutProgress;
        this.tvGoogle = tvGoogle;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvUpdateEmail = tvUpdateEmail;
    }

    /**
     * Returns the inflated root, which inflate has cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_google_email_verify against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static EmailVerificationBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from
        // parent without adding the view, so the attach decision is left to the check below.
        View rootView = inflater.inflate(R.layout.fragment_google_email_verify, parent, false);
        // attachToParent true requires a non-null parent, since parent.addView is then called on
        // it; with false, parent may be null.
        if (attachToParent) {
            // The view is added before any lookup, so if a required view is missing the exception
            // is thrown while rootView is already a child of parent.
            parent.addView(rootView);
        }
        // Declared outside the labeled block so the code after it can read the last id assigned.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.constraintSignInWithGoogle;
            // Casting happens before the null test, so a view with this id of another class throws
            // ClassCastException rather than taking the break.
            ConstraintLayout constraintSignInWithGoogle = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintSignInWithGoogle == null) {
                break missingId;
            }

            id = R.id.ivEmailVerification;
            ImageView ivEmailVerification = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivEmailVerification == null) {
                break missingId;
            }

            id = R.id.ivGoogle;
            ImageView ivGoogle = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivGoogle == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Kept as a plain View only long enough to pass it to ProgressOverlayBinding.bind
            // below.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Runs as soon as the view is found, so a failure in ProgressOverlayBinding.bind stops
            // the method before tvGoogle and the later text views are searched.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.tvGoogle;
            TextView tvGoogle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvGoogle == null) {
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

            id = R.id.tvUpdateEmail;
            TextView tvUpdateEmail = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvUpdateEmail == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root cast throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            return new EmailVerificationBinding2((ConstraintLayout) rootView, constraintSignInWithGoogle, ivEmailVerification, ivGoogle, binding_layoutProgress, tvGoogle, tvSignUpDesc, tvSignUpHeader, tvUpdateEmail);
        }
        // Example: if tvGoogle is absent, the first four lookups and the nested bind have run, id
        // holds R.id.tvGoogle, and the message ends with id/tvGoogle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
