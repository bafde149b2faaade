package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * Holds the authorization consent views: an allow button, four benefit icon and text pairs, a
 * powered-by row and a progress overlay.
 */
public final class AuthorizationConsentBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomMaterialButton btnAllow;
    @NonNull
    public final CardView cvAuthorizationStep;
    @NonNull
    public final AppCompatImageView ivCashAccountPoweredBy;
    @NonNull
    public final AppCompatImageView ivFirstBenefits;
    @NonNull
    public final AppCompatImageView ivFourthBenefits;
    @NonNull
    public final AppCompatImageView ivSecondBenefits;
    @NonNull
    public final AppCompatImageView ivThirdBenefits;
    /**
     * layoutProgress is a nested binding. Reach the overlay through its own root.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;
    @NonNull
    public final TextView tvAuthorizationConsentDesc;
    @NonNull
    public final TextView tvAuthorizationConsentHeader;
    @NonNull
    public final TextView tvAuthorizationConsentNote;
    /**
     * The benefit texts are AppCompatTextView, while the header, description, note, dashboard link
     * and powered-by texts are plain TextView. AppCompat-specific calls apply only to the former
     * without a cast.
     */
    @NonNull
    public final AppCompatTextView tvFirstBenefits;
    @NonNull
    public final AppCompatTextView tvFourthBenefits;
    @NonNull
    public final TextView tvGoToDashboard;
    @NonNull
    public final TextView tvPoweredBy;
    @NonNull
    public final AppCompatTextView tvSecondBenefits;
    @NonNull
    public final AppCompatTextView tvThirdBenefits;
    /**
     * Parameters run alphabetically, so ivFourthBenefits comes before ivSecondBenefits, and
     * tvFourthBenefits before tvSecondBenefits. Each group of four shares one type, so a
     * positional mix-up compiles and binds the wrong benefit.
     */
    public AuthorizationConsentBinding(@NonNull ConstraintLayout rootView, @NonNull CustomMaterialButton btnAllow,
            @NonNull CardView cvAuthorizationStep, @NonNull AppCompatImageView ivCashAccountPoweredBy,
            @NonNull AppCompatImageView ivFirstBenefits, @NonNull AppCompatImageView ivFourthBenefits,
            @NonNull AppCompatImageView ivSecondBenefits, @NonNull AppCompatImageView ivThirdBenefits,
            @NonNull ProgressOverlayBinding layoutProgress, @NonNull TextView tvAuthorizationConsentDesc,
            @NonNull TextView tvAuthorizationConsentHeader, @NonNull TextView tvAuthorizationConsentNote,
            @NonNull AppCompatTextView tvFirstBenefits, @NonNull AppCompatTextView tvFourthBenefits,
            @NonNull TextView tvGoToDashboard, @NonNull TextView tvPoweredBy,
            @NonNull AppCompatTextView tvSecondBenefits,
            @NonNull AppCompatTextView tvThirdBenefits) {
        this.rootView = rootView;
        this.btnAllow = btnAllow;
        this.cvAuthorizationStep = cvAuthorizationStep;
        this.ivCashAccountPoweredBy = ivCashAccountPoweredBy;
        this.ivFirstBenefits = ivFirstBenefits;
        this.ivFourthBenefits = ivFourthBenefits;
        this.ivSecondBenefits = ivSecondBenefits;
        this.ivThirdBenefits = ivThirdBenefits;
        this.layoutProgress = layoutProgress;
        this.tvAuthorizationConsentDesc = tvAuthorizationConsentDesc;
        this.tvAuthorizationConsentHeader = tvAuthorizationConsentHeader;
        this.tvAuthorizationConsentNote = tvAuthorizationConsentNote;
        this.tvFirstBenefits = tvFirstBenefits;
        this.tvFourthBenefits = tvFourthBenefits;
        this.tvGoToDashboard = tvGoToDashboard;
        this.tvPoweredBy = tvPoweredBy;
        this.tvSecondBenefits = tvSecondBenefits;
        this.tvThirdBenefits = tvThirdBenefits;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
