/*
 * Holds references to a ConstraintLayout root and six views of a bank statement requirements
 * layout, one of which, progressBar, is a nested ProgressOverlayBinding rather than a raw view. It
 * builds nothing itself: the constructor only stores what it is given and getRoot hands back the
 * root, so whoever creates it must supply every view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class BankStatementRequirementsBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout cardMainStatement;
    @NonNull
    public final AppCompatImageView detailsCloseIv;
    @NonNull
    public final MaterialCardView materialCardRequirements;
    @NonNull
    public final ProgressOverlayBinding progressBar;
    @NonNull
    public final RecyclerView recyclerBankStatementOtherInfo;
    @NonNull
    public final AppCompatTextView txvTitleStatement;
    public BankStatementRequirementsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardMainStatement, @NonNull AppCompatImageView detailsCloseIv,
            @NonNull MaterialCardView materialCardRequirements, @NonNull ProgressOverlayBinding progressBar,
            @NonNull RecyclerView recyclerBankStatementOtherInfo, @NonNull AppCompatTextView txvTitleStatement) {
        this.rootView = rootView;
        this.cardMainStatement = cardMainStatement;
        this.detailsCloseIv = detailsCloseIv;
        this.materialCardRequirements = materialCardRequirements;
        this.progressBar = progressBar;
        this.recyclerBankStatementOtherInfo = recyclerBankStatementOtherInfo;
        this.txvTitleStatement = txvTitleStatement;
    }

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
