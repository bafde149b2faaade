package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Fixed references to the views of one layout, all final and assigned only in the constructor.
 */
public final class InvestmentRiskBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardRisk;

    @NonNull
    public final MaterialCardView cardRiskSelection;

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final CardView cvImage;

    @NonNull
    public final ConstraintLayout form;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgBack;

    /**
     * layoutInvestment1 to 4 are TitleValueBinding, while 5 and 6 are TitleUpdateBinding, so code
     * looping over all six cannot treat them as one type.
     */
    @NonNull
    public final TitleValueBinding layoutInvestment1;

    @NonNull
    public final TitleValueBinding layoutInvestment2;

    @NonNull
    public final TitleValueBinding layoutInvestment3;

    @NonNull
    public final TitleValueBinding layoutInvestment4;

    @NonNull
    public final TitleUpdateBinding layoutInvestment5;

    @NonNull
    public final TitleUpdateBinding layoutInvestment6;

    /**
     * A nested binding, not a view; its views are reached through that binding's own fields.
     */
    @NonNull
    public final ProgressOverlayBinding progressLayout;

    @NonNull
    public final TextView tvCurrentSelectionTitle;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvRiskTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewDivider;

    /**
     * Stores arguments as given without null checks, since NonNull is not enforced at run time. A
     * caller can swap the four TitleValueBinding arguments in a row without a compile error.
     */
    public InvestmentRiskBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardRisk,
            @NonNull MaterialCardView cardRiskSelection,
            @NonNull ConstraintLayout constraintMain,
            @NonNull CardView cvImage,
            @NonNull ConstraintLayout form,
            @NonNull ImageView image,
            @NonNull ImageView imgBack,
            @NonNull TitleValueBinding layoutInvestment1,
            @NonNull TitleValueBinding layoutInvestment2,
            @NonNull TitleValueBinding layoutInvestment3,
            @NonNull TitleValueBinding layoutInvestment4,
            @NonNull TitleUpdateBinding layoutInvestment5,
            @NonNull TitleUpdateBinding layoutInvestment6,
            @NonNull ProgressOverlayBinding progressLayout,
            @NonNull TextView tvCurrentSelectionTitle,
            @NonNull TextView tvHeader,
            @NonNull TextView tvRiskTitle,
            @NonNull TextView tvTitle,
            @NonNull View viewDivider
    ) {
        this.rootView = rootView;
        this.cardRisk = cardRisk;
        this.cardRiskSelection = cardRiskSelection;
        this.constraintMain = constraintMain;
        this.cvImage = cvImage;
        this.form = form;
        this.image = image;
        this.imgBack = imgBack;
        this.layoutInvestment1 = layoutInvestment1;
        this.layoutInvestment2 = layoutInvestment2;
        this.layoutInvestment3 = layoutInvestment3;
        this.layoutInvestment4 = layoutInvestment4;
        this.layoutInvestment5 = layoutInvestment5;
        this.layoutInvestment6 = layoutInvestment6;
        this.progressLayout = progressLayout;
        this.tvCurrentSelectionTitle = tvCurrentSelectionTitle;
        this.tvHeader = tvHeader;
        this.tvRiskTitle = tvRiskTitle;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the private root passed to the constructor.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
