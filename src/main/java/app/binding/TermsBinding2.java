package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;

/**
 * View holder for the terms layout. It has four checkboxes, each with its own ConstraintLayout
 * wrapper and text.
 */
public final class TermsBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnCreateAccopunts;

    @NonNull
    public final AppCompatCheckBox checkBoxAppreciateBank;

    @NonNull
    public final AppCompatCheckBox checkBoxCitizen;

    @NonNull
    public final AppCompatCheckBox checkBoxDriveWealthTC;

    @NonNull
    public final AppCompatCheckBox checkBoxPolitic;

    @NonNull
    public final ConstraintLayout constraintAppreciateBankCheckBox;

    @NonNull
    public final ConstraintLayout constraintCitizenCheckBox;

    @NonNull
    public final ConstraintLayout constraintDriveWealthCheckBox;

    @NonNull
    public final ConstraintLayout constraintHeader;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintPoliticCheckBox;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvAppreciateBankTc;

    @NonNull
    public final TextView tvCitizenTc;

    /**
     * Typed as an ImageView despite its prefix. The constructor parameter in the same slot takes
     * the same type.
     */
    @NonNull
    public final ImageView tvClose;

    @NonNull
    public final TextView tvDriveWealthDeclaration;

    @NonNull
    public final TextView tvDriveWealthTC;

    @NonNull
    public final TextView tvGeneralDeclaration;

    @NonNull
    public final TextView tvPoliticTc;

    /**
     * Twenty arguments matched by position only. Seven are ConstraintLayouts, four are
     * AppCompatCheckBoxes and six are TextViews, so a reordered call still compiles but binds each
     * checkbox or label to the wrong field.
     */
    public TermsBinding2(@NonNull ConstraintLayout rootView, @NonNull CustomMaterialButton btnCreateAccopunts, @NonNull AppCompatCheckBox checkBoxAppreciateBank, @NonNull AppCompatCheckBox checkBoxCitizen, @NonNull AppCompatCheckBox checkBoxDriveWealthTC, @NonNull AppCompatCheckBox checkBoxPolitic, @NonNull ConstraintLayout constraintAppreciateBankCheckBox, @NonNull ConstraintLayout constraintCitizenCheckBox, @NonNull ConstraintLayout constraintDriveWealthCheckBox, @NonNull ConstraintLayout constraintHeader, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintPoliticCheckBox, @NonNull ScrollView scrollView, @NonNull TextView tvAppreciateBankTc, @NonNull TextView tvCitizenTc, @NonNull ImageView tvClose, @NonNull TextView tvDriveWealthDeclaration, @NonNull TextView tvDriveWealthTC, @NonNull TextView tvGeneralDeclaration, @NonNull TextView tvPoliticTc) {
        this.rootView = rootView;
        this.btnCreateAccopunts = btnCreateAccopunts;
        this.checkBoxAppreciateBank = checkBoxAppreciateBank;
        this.checkBoxCitizen = checkBoxCitizen;
        this.checkBoxDriveWealthTC = checkBoxDriveWealthTC;
        this.checkBoxPolitic = checkBoxPolitic;
        this.constraintAppreciateBankCheckBox = constraintAppreciateBankCheckBox;
        this.constraintCitizenCheckBox = constraintCitizenCheckBox;
        this.constraintDriveWealthCheckBox = constraintDriveWealthCheckBox;
        this.constraintHeader = constraintHeader;
        this.constraintLayout = constraintLayout;
        this.constraintPoliticCheckBox = constraintPoliticCheckBox;
        this.scrollView = scrollView;
        this.tvAppreciateBankTc = tvAppreciateBankTc;
        this.tvCitizenTc = tvCitizenTc;
        this.tvClose = tvClose;
        this.tvDriveWealthDeclaration = tvDriveWealthDeclaration;
        this.tvDriveWealthTC = tvDriveWealthTC;
        this.tvGeneralDeclaration = tvGeneralDeclaration;
        this.tvPoliticTc = tvPoliticTc;
    }

    /**
     * Returns the view passed as rootView, not constraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
