package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomCountryEditText;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;

/**
 * Holds the sign-in screen's views: two input fields, email and mobile tab rows, and a nested
 * progress overlay. All fields are final and set once.
 */
public final class SignInBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final CustomMaterialButton buttonSignIn;

    /**
     * centerDot, indicatorEmail and indicatorMobile are plain Views, so only View methods are
     * available on them.
     */
    @NonNull public final View centerDot;

    @NonNull public final ConstraintLayout clUserId;

    /**
     * These are custom edit-text types from the shared views package, not plain EditText.
     */
    @NonNull public final CustomCountryEditText edCountryEdittext;

    @NonNull public final CustomEditText edEmail;

    @NonNull public final ImageView imgLanguage;

    @NonNull public final View indicatorEmail;

    @NonNull public final View indicatorMobile;

    @NonNull public final LinearLayout llEmail;

    @NonNull public final LinearLayout llMobile;

    @NonNull public final ProgressOverlayBinding progressBar;

    @NonNull public final LinearLayout tabLayout;

    @NonNull public final TextView tvEmail;

    @NonNull public final TextView tvMobile;

    @NonNull public final TextView txvDontHaveAccount;

    @NonNull public final TextView txvLabel;

    @NonNull public final TextView txvSignUp;

    /**
     * Arguments are matched by position. The runs of three plain Views, three LinearLayouts and
     * five TextViews mean a misordered argument still compiles but binds the wrong view.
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
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
