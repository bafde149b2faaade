/*
 * Keeps direct references to every view of the authorization consent layout, so callers reach them
 * without repeated lookups. The static inflate method builds the view tree, optionally attaches it
 * to a parent, then looks up seventeen required child views by id in a fixed order. If all are
 * found it hands them to the constructor; if any lookup returns null it throws, naming the first
 * one that was absent. The progress overlay inside the layout is kept as its own nested binding
 * rather than a raw view, and getRoot returns the inflated root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class AuthorizationConsentBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot; inflate casts the inflated view
     * to ConstraintLayout, so the layout's top element must be one or a ClassCastException is
     * thrown after all lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as the app's CustomMaterialButton; inflate casts the found view to this class, so the
     * layout element must be that class or a subclass.
     */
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
     * Nested binding built by ProgressOverlayBinding.bind from the view with id layoutProgress, so
     * callers reach the overlay's own views through this object instead of a plain View.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;
    @NonNull
    public final TextView tvAuthorizationConsentDesc;
    @NonNull
    public final TextView tvAuthorizationConsentHeader;
    @NonNull
    public final TextView tvAuthorizationConsentNote;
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
     * Returns the same root object inflate created, with no lookup, so repeated calls give the
     * identical view.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_authorization_consent against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static AuthorizationConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while leaving attachToRoot false lets LayoutInflater use parent to build
        // layout params for the root without adding it; the add, if wanted, is then done by hand.
        View rootView = inflater.inflate(R.layout.fragment_authorization_consent, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null since addView is called on it
            // directly. The add happens before any lookup, so if a required view is then missing
            // and the method throws, parent still holds the new view.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // For example, if btnAllow is found but cvAuthorizationStep is not, the break leaves
            // id equal to R.id.cvAuthorizationStep and the remaining fifteen views are never
            // looked up.
            id = R.id.btnAllow;
            // The cast runs before the null check; a null passes through a cast, but a found view
            // of the wrong class throws ClassCastException here instead of the missing-view error.
            CustomMaterialButton btnAllow = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnAllow == null) {
                break missingId;
            }

            id = R.id.cvAuthorizationStep;
            CardView cvAuthorizationStep = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvAuthorizationStep == null) {
                break missingId;
            }

            id = R.id.ivCashAccountPoweredBy;
            AppCompatImageView ivCashAccountPoweredBy = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivCashAccountPoweredBy == null) {
                break missingId;
            }

            id = R.id.ivFirstBenefits;
            AppCompatImageView ivFirstBenefits = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivFirstBenefits == null) {
                break missingId;
            }

            id = R.id.ivFourthBenefits;
            AppCompatImageView ivFourthBenefits = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivFourthBenefits == null) {
                break missingId;
            }

            id = R.id.ivSecondBenefits;
            AppCompatImageView ivSecondBenefits = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivSecondBenefits == null) {
                break missingId;
            }

            id = R.id.ivThirdBenefits;
            AppCompatImageView ivThirdBenefits = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivThirdBenefits == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Held as a plain View, since it is only handed on to ProgressOverlayBinding.bind to
            // make the nested binding stored in layoutProgress.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // bind is called only after the null check, so it never receives null from here, and
            // any exception it throws passes straight out of inflate.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.tvAuthorizationConsentDesc;
            TextView tvAuthorizationConsentDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAuthorizationConsentDesc == null) {
                break missingId;
            }

            id = R.id.tvAuthorizationConsentHeader;
            TextView tvAuthorizationConsentHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAuthorizationConsentHeader == null) {
                break missingId;
            }

            id = R.id.tvAuthorizationConsentNote;
            TextView tvAuthorizationConsentNote = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAuthorizationConsentNote == null) {
                break missingId;
            }

            id = R.id.tvFirstBenefits;
            AppCompatTextView tvFirstBenefits = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvFirstBenefits == null) {
                break missingId;
            }

            id = R.id.tvFourthBenefits;
            AppCompatTextView tvFourthBenefits = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvFourthBenefits == null) {
                break missingId;
            }

            id = R.id.tvGoToDashboard;
            TextView tvGoToDashboard = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvGoToDashboard == null) {
                break missingId;
            }

            id = R.id.tvPoweredBy;
            TextView tvPoweredBy = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPoweredBy == null) {
                break missingId;
            }

            id = R.id.tvSecondBenefits;
            AppCompatTextView tvSecondBenefits = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSecondBenefits == null) {
                break missingId;
            }

            id = R.id.tvThirdBenefits;
            AppCompatTextView tvThirdBenefits = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvThirdBenefits == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast of rootView to
            // ConstraintLayout is the one step here not guarded by a check.
            return new AuthorizationConsentBinding((ConstraintLayout) rootView, btnAllow, cvAuthorizationStep, ivCashAccountPoweredBy, ivFirstBenefits, ivFourthBenefits, ivSecondBenefits, ivThirdBenefits, binding_layoutProgress, tvAuthorizationConsentDesc, tvAuthorizationConsentHeader, tvAuthorizationConsentNote, tvFirstBenefits, tvFourthBenefits, tvGoToDashboard, tvPoweredBy, tvSecondBenefits, tvThirdBenefits);
        }
        // getResourceName turns the saved integer id into the full resource name in
        // package:type/entry form, so the message names the view by its layout id; with
        // cvAuthorizationStep missing, the name ends in id/cvAuthorizationStep.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as a NullPointerException, so no binding object exists on this
        // path and a caller catching that type also catches this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
