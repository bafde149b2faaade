/*
 * Keeps direct references to the twenty-one required views of layout
 * R.layout.bottom_sheet_manual_upload, so callers reach them without repeated lookups. The static
 * inflate method builds the tree against an optional parent, attaches it only on request, and then
 * looks up each child by id in a fixed order. If every lookup succeeds the views go to the
 * constructor, with the progress overlay wrapped in its own nested binding; on the first null the
 * method throws, naming that view's layout id. getRoot returns the inflated root.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

public final class BankStatementUploadBinding {
    /**
     * Root of the inflated tree, reachable only through getRoot; inflate casts the inflated view
     * to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A ConstraintLayout Barrier is a helper that places itself from other views rather than
     * showing content, yet it is still a View with an id, so it is looked up and null-checked like
     * the rest.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MaterialCardView cardBank;
    @NonNull
    public final ConstraintLayout cardMainStatement;
    @NonNull
    public final MaterialCardView cardStatement;
    @NonNull
    public final MaterialCardView cardUploadViaManual;
    @NonNull
    public final MaterialCardView cardUploadViaManualBlue;
    @NonNull
    public final MaterialCardView cardUploadViaNetBanking;
    @NonNull
    public final AppCompatImageView detailsCloseIv;
    @NonNull
    public final ImageView ivBank;
    @NonNull
    public final ImageView ivStatement;
    @NonNull
    public final LinearLayout linearCards;
    /**
     * Nested binding made by ProgressOverlayBinding.bind from the view with id progressBar, so the
     * overlay's inner views are reached through this object rather than a plain View.
     */
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final TextView tvBankname;
    @NonNull
    public final TextView tvBanknameValue;
    @NonNull
    public final TextView tvStatement;
    @NonNull
    public final TextView tvStatementValue;
    @NonNull
    public final TextView tvUpload;
    @NonNull
    public final TextView tvUploadBlue;
    @NonNull
    public final AppCompatTextView txvBankStatementDescriptionTwo;
    @NonNull
    public final AppCompatTextView txvFAQ;
    @NonNull
    public final AppCompatTextView txvTitleStatement;
    /**
     * Takes the root first, then the views in the same order as the fields; five MaterialCardView
     * and six TextView parameters share a type, so arguments in the wrong order still compile, and
     * inflate passes them in matching order.
     */
    public BankStatementUploadBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull MaterialCardView cardBank, @NonNull ConstraintLayout cardMainStatement,
            @NonNull MaterialCardView cardStatement, @NonNull MaterialCardView cardUploadViaManual,
            @NonNull MaterialCardView cardUploadViaManualBlue, @NonNull MaterialCardView cardUploadViaNetBanking,
            @NonNull AppCompatImageView detailsCloseIv, @NonNull ImageView ivBank, @NonNull ImageView ivStatement,
            @NonNull LinearLayout linearCards, @NonNull ProgressOverlayBinding progressBar, @NonNull TextView tvBankname,
            @NonNull TextView tvBanknameValue, @NonNull TextView tvStatement, @NonNull TextView tvStatementValue,
            @NonNull TextView tvUpload, @NonNull TextView tvUploadBlue,
            @NonNull AppCompatTextView txvBankStatementDescriptionTwo, @NonNull AppCompatTextView txvFAQ,
            @NonNull AppCompatTextView txvTitleStatement) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.cardBank = cardBank;
        this.cardMainStatement = cardMainStatement;
        this.cardStatement = cardStatement;
        this.cardUploadViaManual = cardUploadViaManual;
        this.cardUploadViaManualBlue = cardUploadViaManualBlue;
        this.cardUploadViaNetBanking = cardUploadViaNetBanking;
        this.detailsCloseIv = detailsCloseIv;
        this.ivBank = ivBank;
        this.ivStatement = ivStatement;
        this.linearCards = linearCards;
        this.progressBar = progressBar;
        this.tvBankname = tvBankname;
        this.tvBanknameValue = tvBanknameValue;
        this.tvStatement = tvStatement;
        this.tvStatementValue = tvStatementValue;
        this.tvUpload = tvUpload;
        this.tvUploadBlue = tvUploadBlue;
        this.txvBankStatementDescriptionTwo = txvBankStatementDescriptionTwo;
        this.txvFAQ = txvFAQ;
        this.txvTitleStatement = txvTitleStatement;
    }

    /**
     * Returns the stored root as is, so every call yields the same view that inflate created.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.bottom_sheet_manual_upload against parent, adds it to parent when attachToParent is
     * true, and binds its views.
     */
    @NonNull
    public static BankStatementUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while leaving attachToRoot false lets LayoutInflater build the root's
        // layout params from parent without adding it; adding is left to the flag below.
        View rootView = inflater.inflate(R.layout.bottom_sheet_manual_upload, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null since addView is called on it
            // directly; because this runs before the lookups, a later missing-view error leaves
            // the new view already inside parent.
            parent.addView(rootView);
        }
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // For example, if barrier and cardBank are found but cardMainStatement is not, id ends
            // as R.id.cardMainStatement and the other eighteen lookups are skipped.
            id = R.id.barrier;
            // Each result is cast before its null check, so a found view of the wrong class fails
            // with ClassCastException here rather than with the missing-view error.
            Barrier barrier = (Barrier) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.cardBank;
            MaterialCardView cardBank = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardBank == null) {
                break missingId;
            }

            id = R.id.cardMainStatement;
            ConstraintLayout cardMainStatement = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardMainStatement == null) {
                break missingId;
            }

            id = R.id.cardStatement;
            MaterialCardView cardStatement = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardStatement == null) {
                break missingId;
            }

            id = R.id.cardUploadViaManual;
            MaterialCardView cardUploadViaManual = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardUploadViaManual == null) {
                break missingId;
            }

            id = R.id.cardUploadViaManualBlue;
            MaterialCardView cardUploadViaManualBlue = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardUploadViaManualBlue == null) {
                break missingId;
            }

            id = R.id.cardUploadViaNetBanking;
            MaterialCardView cardUploadViaNetBanking = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardUploadViaNetBanking == null) {
                break missingId;
            }

            // The layout id is details_close_iv while the field is detailsCloseIv, so a
            // missing-view message names the snake_case id, not the field; tv_upload and
            // txv_title_statement below follow the same pattern.
            id = R.id.details_close_iv;
            AppCompatImageView detailsCloseIv = (AppCompatImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (detailsCloseIv == null) {
                break missingId;
            }

            id = R.id.ivBank;
            ImageView ivBank = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivBank == null) {
                break missingId;
            }

            id = R.id.ivStatement;
            ImageView ivStatement = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (ivStatement == null) {
                break missingId;
            }

            id = R.id.linearCards;
            LinearLayout linearCards = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (linearCards == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Kept as a plain View, since it is only handed to ProgressOverlayBinding.bind to
            // build the nested binding.
            View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // bind runs only after the null check, so it never gets null from here; any exception
            // it throws passes straight out of inflate.
            ProgressOverlayBinding binding_progressBar = ProgressOverlayBinding.bind(progressBar);

            id = R.id.tvBankname;
            TextView tvBankname = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvBankname == null) {
                break missingId;
            }

            id = R.id.tvBanknameValue;
            TextView tvBanknameValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvBanknameValue == null) {
                break missingId;
            }

            id = R.id.tvStatement;
            TextView tvStatement = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvStatement == null) {
                break missingId;
            }

            id = R.id.tvStatementValue;
            TextView tvStatementValue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvStatementValue == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tvUploadBlue;
            TextView tvUploadBlue = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvUploadBlue == null) {
                break missingId;
            }

            id = R.id.txvBankStatementDescriptionTwo;
            AppCompatTextView txvBankStatementDescriptionTwo = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvBankStatementDescriptionTwo == null) {
                break missingId;
            }

            id = R.id.txvFAQ;
            AppCompatTextView txvFAQ = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvFAQ == null) {
                break missingId;
            }

            id = R.id.txv_title_statement;
            AppCompatTextView txvTitleStatement = (AppCompatTextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (txvTitleStatement == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; the root cast to
            // ConstraintLayout is the one step here not preceded by a check.
            return new BankStatementUploadBinding((ConstraintLayout) rootView, barrier, cardBank, cardMainStatement, cardStatement, cardUploadViaManual, cardUploadViaManualBlue, cardUploadViaNetBanking, detailsCloseIv, ivBank, ivStatement, linearCards, binding_progressBar, tvBankname, tvBanknameValue, tvStatement, tvStatementValue, tvUpload, tvUploadBlue, txvBankStatementDescriptionTwo, txvFAQ, txvTitleStatement);
        }
        // getResourceName maps the saved integer id to its full resource name in
        // package:type/entry form; with cardMainStatement missing, the name ends in
        // id/cardMainStatement.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException, so no binding object is created and any caller
        // catching that type also catches this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
