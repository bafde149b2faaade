/*
 * View holder for the sign-in layout. inflate builds activity_sign_in with no parent, looks up
 * each of seventeen required children by id in a fixed order and hands them to the constructor,
 * which keeps them as public final fields. The progress view is the one child wrapped in its own
 * ProgressOverlayBinding. The first lookup that fails ends inflate with a NullPointerException
 * naming that child's resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class SignInBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final CustomMaterialButton buttonSignIn;

    /**
     * Typed only as View, so callers get no widget-specific methods on it; inflate does no cast
     * for this id.
     */
    @NonNull public final View centerDot;

    @NonNull public final ConstraintLayout clUserId;

    @NonNull public final CustomCountryEditText edCountryEdittext;

    @NonNull public final CustomEditText edEmail;

    @NonNull public final ImageView imgLanguage;

    /**
     * Both indicator fields are plain Views, taken from their lookups without a cast.
     */
    @NonNull public final View indicatorEmail;

    @NonNull public final View indicatorMobile;

    @NonNull public final LinearLayout llEmail;

    @NonNull public final LinearLayout llMobile;

    /**
     * Holds the binding of the included progress overlay rather than the raw view.
     */
    @NonNull public final ProgressOverlayBinding progressBar;

    @NonNull public final LinearLayout tabLayout;

    @NonNull public final TextView tvEmail;

    @NonNull public final TextView tvMobile;

    @NonNull public final TextView txvDontHaveAccount;

    @NonNull public final TextView txvLabel;

    @NonNull public final TextView txvSignUp;

    /**
     * Argument order matches the fields, root first, and inflate passes the found views in this
     * order. Several neighbouring parameters share a type, so a swap would still compile.
     */
    public SignInBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonSignIn,
        @NonNull View centerDot,
        @NonNull ConstraintLayout clUserId,
        @NonNull CustomCountryEditText edCountryEdittext,
        @NonNull CustomEditText edEmail,
        @NonNull ImageView imgLanguage,
        @NonNull View indicatorEmail,
        @NonNull View indicatorMobile,
        @NonNull LinearLayout llEmail,
        @NonNull LinearLayout llMobile,
        @NonNull ProgressOverlayBinding progressBar,
        @NonNull LinearLayout tabLayout,
        @NonNull TextView tvEmail,
        @NonNull TextView tvMobile,
        @NonNull TextView txvDontHaveAccount,
        @NonNull TextView txvLabel,
        @NonNull TextView txvSignUp
    ) {
        this.rootView = rootView;
        this.buttonSignIn = buttonSignIn;
        this.centerDot = centerDot;
        this.clUserId = clUserId;
        this.edCountryEdittext = edCountryEdittext;
        this.edEmail = edEmail;
        this.imgLanguage = imgLanguage;
        this.indicatorEmail = indicatorEmail;
        this.indicatorMobile = indicatorMobile;
        this.llEmail = llEmail;
        this.llMobile = llMobile;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
        this.txvDontHaveAccount = txvDontHaveAccount;
        this.txvLabel = txvLabel;
        this.txvSignUp = txvSignUp;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_sign_in with no parent and binds its views.
     */
    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to take layout parameters from, so the
        // root's layout_ attributes are dropped. The caller attaches the returned root.
        View rootView = inflater.inflate(R.layout.activity_sign_in, null, false);
        // Read after the labeled block to name whichever lookup failed.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonSignIn;
            CustomMaterialButton buttonSignIn = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonSignIn == null) {
                break missingId;
            }

            id = R.id.centerDot;
            // No cast here, so any view type under centerDot is accepted; only its absence fails.
            View centerDot = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (centerDot == null) {
                break missingId;
            }

            id = R.id.clUserId;
            ConstraintLayout clUserId = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clUserId == null) {
                break missingId;
            }

            id = R.id.edCountryEdittext;
            // Cast to the custom country field. Another view type under this id throws
            // ClassCastException instead of the missing-view error.
            CustomCountryEditText edCountryEdittext = (CustomCountryEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edCountryEdittext == null) {
                break missingId;
            }

            id = R.id.edEmail;
            CustomEditText edEmail = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edEmail == null) {
                break missingId;
            }

            id = R.id.imgLanguage;
            ImageView imgLanguage = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgLanguage == null) {
                break missingId;
            }

            id = R.id.indicatorEmail;
            View indicatorEmail = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (indicatorEmail == null) {
                break missingId;
            }

            id = R.id.indicatorMobile;
            View indicatorMobile = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (indicatorMobile == null) {
                break missingId;
            }

            // These ids use underscores, ll_email and ll_mobile, while the fields are camel case.
            // The layout ids, not the field names, decide what the lookup finds.
            id = R.id.ll_email;
            LinearLayout llEmail = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_mobile;
            LinearLayout llMobile = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (llMobile == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Built only after the null check, so bind always receives a view.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.tabLayout;
            LinearLayout tabLayout = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // tv_email has an underscore id while the next one, tvMobile, does not. Each lookup
            // must use the id exactly as the layout declares it.
            id = R.id.tv_email;
            TextView tvEmail = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.txvDontHaveAccount;
            TextView txvDontHaveAccount = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvDontHaveAccount == null) {
                break missingId;
            }

            id = R.id.txvLabel;
            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvLabel == null) {
                break missingId;
            }

            id = R.id.txvSignUp;
            TextView txvSignUp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvSignUp == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeed. The root must be a ConstraintLayout
            // for the cast to pass.
            return new SignInBinding((ConstraintLayout) rootView, buttonSignIn, centerDot, clUserId, edCountryEdittext, edEmail, imgLanguage, indicatorEmail, indicatorMobile, llEmail, llMobile, binding_progressBar, tabLayout, tvEmail, tvMobile, txvDontHaveAccount, txvLabel, txvSignUp);
        }
        // Example: if txvSignUp is absent, every earlier lookup has passed, id still holds
        // R.id.txvSignUp, and that resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
