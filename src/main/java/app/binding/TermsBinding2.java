/*
 * Binds nineteen required children of an already inflated view tree into a TermsBinding2 along
 * with the root: a button, four checkboxes, six ConstraintLayouts, a ScrollView, one ImageView and
 * six TextViews. bind looks up each id in field order and stops at the first null, throwing a
 * NullPointerException with that resource's name. Otherwise it passes every view, in the same
 * order, to the constructor. Each checkbox has a ConstraintLayout and a TextView field with a
 * matching name, but this class links nothing, so any click or check handling must be wired by the
 * caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.R;

public final class TermsBinding2 {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton btnCreateAccopunts;

    /**
     * Checkboxes are exposed as public final fields; the binding itself never reads or sets their
     * checked state.
     */
    @NonNull
    public final AppCompatCheckBox checkBoxAppreciateBank;

    @NonNull
    public final AppCompatCheckBox checkBoxCitizen;

    @NonNull
    public final AppCompatCheckBox checkBoxDriveWealthTC;

    @NonNull
    public final AppCompatCheckBox checkBoxPolitic;

    /**
     * There are six ConstraintLayout fields: four named after a checkbox, plus constraintHeader
     * and constraintLayout. All are non-null once bind returns.
     */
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
     * Typed ImageView even though it shares the tv prefix with the TextView fields, so only
     * ImageView methods apply to it.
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
     * Twenty parameters, root first, then the nineteen children in field order. Many share a type,
     * so swapping two checkboxes or two TextViews compiles and binds the wrong view without any
     * error.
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
     * Returns the root passed to the constructor; when built by bind, this is the same object the
     * caller passed in.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_declarations_quick_setup_acc layout under rootView.
     */
    @NonNull
    public static TermsBinding2 bind(@NonNull View rootView) {
        // rootView must already be inflated and be a ConstraintLayout. The cast in the return runs
        // only after all nineteen lookups succeed, so a wrong root type shows up as
        // ClassCastException, not as a missing-view error.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // The order of lookups decides which missing view is reported: if btnCreateAccopunts
            // and scrollView are both absent, only btnCreateAccopunts is named.
            id = R.id.btnCreateAccopunts;
            CustomMaterialButton btnCreateAccopunts = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (btnCreateAccopunts == null) {
                break missingId;
            }

            // Four checkbox lookups follow, each cast to AppCompatCheckBox; a view of another type
            // under one of these ids fails with ClassCastException here rather than with the
            // missing-view message.
            id = R.id.checkBoxAppreciateBank;
            AppCompatCheckBox checkBoxAppreciateBank = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxAppreciateBank == null) {
                break missingId;
            }

            id = R.id.checkBoxCitizen;
            AppCompatCheckBox checkBoxCitizen = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxCitizen == null) {
                break missingId;
            }

            id = R.id.checkBoxDriveWealthTC;
            AppCompatCheckBox checkBoxDriveWealthTC = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxDriveWealthTC == null) {
                break missingId;
            }

            id = R.id.checkBoxPolitic;
            AppCompatCheckBox checkBoxPolitic = (AppCompatCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (checkBoxPolitic == null) {
                break missingId;
            }

            // Each ConstraintLayout is required in its own right; finding the checkbox with the
            // matching name does not satisfy this lookup.
            id = R.id.constraintAppreciateBankCheckBox;
            ConstraintLayout constraintAppreciateBankCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintAppreciateBankCheckBox == null) {
                break missingId;
            }

            id = R.id.constraintCitizenCheckBox;
            ConstraintLayout constraintCitizenCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintCitizenCheckBox == null) {
                break missingId;
            }

            id = R.id.constraintDriveWealthCheckBox;
            ConstraintLayout constraintDriveWealthCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintDriveWealthCheckBox == null) {
                break missingId;
            }

            // constraintHeader and constraintLayout are two more required ConstraintLayouts, held
            // separately from the root passed in as rootView.
            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintHeader == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.constraintPoliticCheckBox;
            ConstraintLayout constraintPoliticCheckBox = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (constraintPoliticCheckBox == null) {
                break missingId;
            }

            // The ScrollView check comes after all six ConstraintLayouts, so a missing ScrollView
            // is reported only when those are present.
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvAppreciateBankTc;
            TextView tvAppreciateBankTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvAppreciateBankTc == null) {
                break missingId;
            }

            id = R.id.tvCitizenTc;
            TextView tvCitizenTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvCitizenTc == null) {
                break missingId;
            }

            // The view under id tvClose is cast to ImageView, so a TextView under that id would
            // throw ClassCastException here.
            id = R.id.tvClose;
            ImageView tvClose = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            // The last four lookups are all TextViews, and any one that is missing throws with its
            // own id; for example, a missing tvGeneralDeclaration names R.id.tvGeneralDeclaration
            // even when the earlier text views were found.
            id = R.id.tvDriveWealthDeclaration;
            TextView tvDriveWealthDeclaration = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDriveWealthDeclaration == null) {
                break missingId;
            }

            id = R.id.tvDriveWealthTC;
            TextView tvDriveWealthTC = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDriveWealthTC == null) {
                break missingId;
            }

            id = R.id.tvGeneralDeclaration;
            TextView tvGeneralDeclaration = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvGeneralDeclaration == null) {
                break missingId;
            }

            id = R.id.tvPoliticTc;
            TextView tvPoliticTc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPoliticTc == null) {
                break missingId;
            }

            // Argument order here must match the constructor exactly; the compiler checks only
            // types, not which checkbox or TextView lands in which field.
            return new TermsBinding2((ConstraintLayout) rootView, btnCreateAccopunts, checkBoxAppreciateBank, checkBoxCitizen, checkBoxDriveWealthTC, checkBoxPolitic, constraintAppreciateBankCheckBox, constraintCitizenCheckBox, constraintDriveWealthCheckBox, constraintHeader, constraintLayout, constraintPoliticCheckBox, scrollView, tvAppreciateBankTc, tvCitizenTc, tvClose, tvDriveWealthDeclaration, tvDriveWealthTC, tvGeneralDeclaration, tvPoliticTc);
        }
        // Only reached via break, with id set to the resource id of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException even though nothing was dereferenced; catch it
        // by that type if a layout may lack a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
