/*
 * Inflates the investment-builder layout and collects its required views into one immutable
 * object. inflate walks a fixed list of child ids, setting id before each lookup; the first lookup
 * that returns null breaks out of the labeled block, and the method throws a NullPointerException
 * carrying that id's resource name. Seven of the entries, the six numbered slots and the progress
 * layout, are passed to a nested binding's bind, and the object that call returns is stored
 * instead of the raw view. Only after every lookup succeeds is the root cast and the constructor
 * called; getRoot then hands the root back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.talvaren.android.R;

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
     * The numbered slots do not all share a type. Slots 1 to 4 are TitleValueBinding, and slots 5
     * and 6 are TitleUpdateBinding, so code that loops over them cannot treat them alike.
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
     * This field holds a nested binding rather than the raw view, so the overlay's own widgets are
     * reached through the fields of progressLayout.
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

    /**
     * The divider is kept as a plain View because the code needs nothing beyond the View API from
     * it.
     */
    @NonNull
    public final View viewDivider;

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
     * Returns the root that inflate produced, already cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.activity_investment_builder with no parent and binds its views.
     */
    @NonNull
    public static InvestmentRiskBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached. With no
        // parent to build them, any layout parameters declared on the root element are not
        // applied, so the caller must attach getRoot itself.
        View rootView = inflater.inflate(R.layout.activity_investment_builder, null, false);
        // id is declared outside the labeled block so it can still be read after a break, when it
        // names the view that was not found.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Lookup order decides which view is reported when several are absent. For example, if
            // both cardRisk and tvTitle are missing, only cardRisk appears in the message, because
            // the first break skips the rest.
            id = R.id.cardRisk;
            MaterialCardView cardRisk = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardRisk == null) {
                break missingId;
            }

            id = R.id.cardRiskSelection;
            MaterialCardView cardRiskSelection = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cardRiskSelection == null) {
                break missingId;
            }

            id = R.id.constraintMain;
            ConstraintLayout constraintMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintMain == null) {
                break missingId;
            }

            id = R.id.cvImage;
            CardView cvImage = (CardView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (cvImage == null) {
                break missingId;
            }

            id = R.id.form;
            ConstraintLayout form = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (form == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.layoutInvestment1;
            // The null check runs on the raw view before TitleValueBinding.bind is called, so a
            // missing slot is reported with its own slot id.
            View layoutInvestment1 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment1 == null) {
                break missingId;
            }
            TitleValueBinding binding_layoutInvestment1 = TitleValueBinding.bind(layoutInvestment1);

            id = R.id.layoutInvestment2;
            View layoutInvestment2 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment2 == null) {
                break missingId;
            }
            TitleValueBinding binding_layoutInvestment2 = TitleValueBinding.bind(layoutInvestment2);

            id = R.id.layoutInvestment3;
            View layoutInvestment3 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment3 == null) {
                break missingId;
            }
            TitleValueBinding binding_layoutInvestment3 = TitleValueBinding.bind(layoutInvestment3);

            id = R.id.layoutInvestment4;
            View layoutInvestment4 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment4 == null) {
                break missingId;
            }
            TitleValueBinding binding_layoutInvestment4 = TitleValueBinding.bind(layoutInvestment4);

            id = R.id.layoutInvestment5;
            View layoutInvestment5 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment5 == null) {
                break missingId;
            }
            TitleUpdateBinding binding_layoutInvestment5 = TitleUpdateBinding.bind(layoutInvestment5);

            id = R.id.layoutInvestment6;
            View layoutInvestment6 = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutInvestment6 == null) {
                break missingId;
            }
            TitleUpdateBinding binding_layoutInvestment6 = TitleUpdateBinding.bind(layoutInvestment6);

            // The resource entry is progress_layout, while the field is progressLayout. The
            // exception message shows the resource form.
            id = R.id.progress_layout;
            View progressLayout = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            ProgressOverlayBinding binding_progressLayout = ProgressOverlayBinding.bind(progressLayout);

            id = R.id.tvCurrentSelectionTitle;
            TextView tvCurrentSelectionTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvCurrentSelectionTitle == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            id = R.id.tvRiskTitle;
            TextView tvRiskTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvRiskTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A layout whose root is
            // not a ConstraintLayout therefore fails with ClassCastException only when all
            // required children are present.
            return new InvestmentRiskBinding((ConstraintLayout) rootView, cardRisk, cardRiskSelection, constraintMain, cvImage, form, image, imgBack, binding_layoutInvestment1, binding_layoutInvestment2, binding_layoutInvestment3, binding_layoutInvestment4, binding_layoutInvestment5, binding_layoutInvestment6, binding_progressLayout, tvCurrentSelectionTitle, tvHeader, tvRiskTitle, tvTitle, viewDivider);
        }
        // Reached only through a break. For example, if cardRisk is found but cardRiskSelection is
        // not, id equals R.id.cardRiskSelection at this point, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
