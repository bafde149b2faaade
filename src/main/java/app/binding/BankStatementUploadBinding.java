package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds direct references to the views of the bank statement upload screen, so callers reach them
 * without repeated lookups. Every field is final and is set once, in the constructor.
 */
public final class BankStatementUploadBinding {
    /**
     * The root stays private and is reached only through getRoot(), so callers cannot reassign it
     * or read it as a plain field.
     */
    @NonNull
    private final ConstraintLayout rootView;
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
     * progressBar is a nested binding, not a view. Reach the overlay views through that binding
     * and its own root.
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
     * Returns the same root instance given to the constructor. This is the view to attach to a
     * parent or window.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
