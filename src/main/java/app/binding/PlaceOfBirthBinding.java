/*
 * Binds an already inflated personal-details form, which holds three text inputs, four selection
 * lists, their label and error texts, and a proceed button. bind takes the root and looks up each
 * required child by id in a fixed order. It wraps the two included sub-layouts in their own
 * binding objects and calls the constructor once everything is found. The first missing view stops
 * the sequence, and a NullPointerException names its resource. After construction the fields never
 * change, and getRoot returns the root that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.R;

public final class PlaceOfBirthBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonProceed;

    @NonNull
    public final ConstraintLayout clPlaceOfBirth;

    @NonNull
    public final CustomEditText edCountryOfBirth;

    @NonNull
    public final CustomEditText edMotherName;

    @NonNull
    public final CustomEditText edPlaceOfBirth;

    /**
     * This field uses the same nested ProgressOverlayBinding type as
     * AccountSummaryBinding.progressBar and InvestmentRiskBinding.progressLayout, so the overlay's
     * views are reached the same way on all three screens.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    /**
     * A nested binding for an included sub-layout. bind stores the object returned by
     * ErrorRetryBinding.bind, not the raw view.
     */
    @NonNull
    public final ErrorRetryBinding layoutSomethingWrongReload;

    /**
     * Each of the four lists has a TextView field with the matching name and another with an Error
     * suffix. The binding keeps these as separate fields and does not link them in any way.
     */
    @NonNull
    public final RecyclerView recyclerGender;

    @NonNull
    public final RecyclerView recyclerMaritalStatus;

    @NonNull
    public final RecyclerView recyclerMotherTitle;

    @NonNull
    public final RecyclerView recyclerTitle;

    @NonNull
    public final NestedScrollView scrollMain;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderError;

    @NonNull
    public final TextView tvHaveIssues;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvMaritalStatus;

    @NonNull
    public final TextView tvMaritalStatusError;

    @NonNull
    public final TextView tvMotherTitle;

    @NonNull
    public final TextView tvMotherTitleError;

    @NonNull
    public final TextView tvPlaceOfBirth;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleDesc;

    @NonNull
    public final TextView tvTitleError;

    /**
     * Kept as plain View, so callers get only the View API from it without a cast.
     */
    @NonNull
    public final View viewCountryOfBirthSelection;

    public PlaceOfBirthBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CustomMaterialButton buttonProceed,
            @NonNull ConstraintLayout clPlaceOfBirth,
            @NonNull CustomEditText edCountryOfBirth,
            @NonNull CustomEditText edMotherName,
            @NonNull CustomEditText edPlaceOfBirth,
            @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull ErrorRetryBinding layoutSomethingWrongReload,
            @NonNull RecyclerView recyclerGender,
            @NonNull RecyclerView recyclerMaritalStatus,
            @NonNull RecyclerView recyclerMotherTitle,
            @NonNull RecyclerView recyclerTitle,
            @NonNull NestedScrollView scrollMain,
            @NonNull TextView tvDesc,
            @NonNull TextView tvGender,
            @NonNull TextView tvGenderError,
            @NonNull TextView tvHaveIssues,
            @NonNull TextView tvHeader,
            @NonNull TextView tvMaritalStatus,
            @NonNull TextView tvMaritalStatusError,
            @NonNull TextView tvMotherTitle,
            @NonNull TextView tvMotherTitleError,
            @NonNull TextView tvPlaceOfBirth,
            @NonNull TextView tvTitle,
            @NonNull TextView tvTitleDesc,
            @NonNull TextView tvTitleError,
            @NonNull View viewCountryOfBirthSelection
    ) {
        this.rootView = rootView;
        this.buttonProceed = buttonProceed;
        this.clPlaceOfBirth = clPlaceOfBirth;
        this.edCountryOfBirth = edCountryOfBirth;
        this.edMotherName = edMotherName;
        this.edPlaceOfBirth = edPlaceOfBirth;
        this.layoutProgress = layoutProgress;
        this.layoutSomethingWrongReload = layoutSomethingWrongReload;
        this.recyclerGender = recyclerGender;
        this.recyclerMaritalStatus = recyclerMaritalStatus;
        this.recyclerMotherTitle = recyclerMotherTitle;
        this.recyclerTitle = recyclerTitle;
        this.scrollMain = scrollMain;
        this.tvDesc = tvDesc;
        this.tvGender = tvGender;
        this.tvGenderError = tvGenderError;
        this.tvHaveIssues = tvHaveIssues;
        this.tvHeader = tvHeader;
        this.tvMaritalStatus = tvMaritalStatus;
        this.tvMaritalStatusError = tvMaritalStatusError;
        this.tvMotherTitle = tvMotherTitle;
        this.tvMotherTitleError = tvMotherTitleError;
        this.tvPlaceOfBirth = tvPlaceOfBirth;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
        this.tvTitleError = tvTitleError;
        this.viewCountryOfBirthSelection = viewCountryOfBirthSelection;
    }

    /**
     * Returns the same view that was passed to bind, already cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_personal_details layout under rootView.
     */
    @NonNull
    public static PlaceOfBirthBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so the throw after it can read the id of the view
        // that failed.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            // Lookup order decides which view is reported when several are absent. For example, if
            // both buttonProceed and tvTitle are missing, only buttonProceed is named, because the
            // first break skips the other checks.
            id = R.id.buttonProceed;
            CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonProceed == null) {
                break missingId;
            }

            id = R.id.clPlaceOfBirth;
            ConstraintLayout clPlaceOfBirth = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (clPlaceOfBirth == null) {
                break missingId;
            }

            id = R.id.edCountryOfBirth;
            CustomEditText edCountryOfBirth = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edCountryOfBirth == null) {
                break missingId;
            }

            id = R.id.edMotherName;
            CustomEditText edMotherName = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edMotherName == null) {
                break missingId;
            }

            id = R.id.edPlaceOfBirth;
            CustomEditText edPlaceOfBirth = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edPlaceOfBirth == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // The included layout is checked for null as a raw View before
            // ProgressOverlayBinding.bind receives it, so an absent include is reported under its
            // own id.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.layoutSomethingWrongReload;
            // The same pattern as layoutProgress: find the raw view, check for null, then let
            // ErrorRetryBinding.bind build the nested binding that is stored.
            View layoutSomethingWrongReload = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutSomethingWrongReload == null) {
                break missingId;
            }
            ErrorRetryBinding binding_layoutSomethingWrongReload = ErrorRetryBinding.bind(layoutSomethingWrongReload);

            id = R.id.recyclerGender;
            RecyclerView recyclerGender = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerGender == null) {
                break missingId;
            }

            id = R.id.recyclerMaritalStatus;
            RecyclerView recyclerMaritalStatus = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerMaritalStatus == null) {
                break missingId;
            }

            id = R.id.recyclerMotherTitle;
            RecyclerView recyclerMotherTitle = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerMotherTitle == null) {
                break missingId;
            }

            id = R.id.recyclerTitle;
            RecyclerView recyclerTitle = (RecyclerView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (recyclerTitle == null) {
                break missingId;
            }

            id = R.id.scrollMain;
            NestedScrollView scrollMain = (NestedScrollView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (scrollMain == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The resource entry is tv_gender, while the field is tvGender. Error messages show
            // the resource form, so search layouts by that name.
            id = R.id.tv_gender;
            TextView tvGender = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvGenderError;
            TextView tvGenderError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvGenderError == null) {
                break missingId;
            }

            id = R.id.tvHaveIssues;
            TextView tvHaveIssues = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHaveIssues == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // This lookup also uses a snake_case resource entry, tv_marital_status, for a
            // camelCase field.
            id = R.id.tv_marital_status;
            TextView tvMaritalStatus = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvMaritalStatus == null) {
                break missingId;
            }

            id = R.id.tvMaritalStatusError;
            TextView tvMaritalStatusError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvMaritalStatusError == null) {
                break missingId;
            }

            id = R.id.tvMotherTitle;
            TextView tvMotherTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvMotherTitle == null) {
                break missingId;
            }

            id = R.id.tvMotherTitleError;
            TextView tvMotherTitleError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvMotherTitleError == null) {
                break missingId;
            }

            id = R.id.tvPlaceOfBirth;
            TextView tvPlaceOfBirth = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvPlaceOfBirth == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleDesc;
            TextView tvTitleDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleDesc == null) {
                break missingId;
            }

            id = R.id.tvTitleError;
            TextView tvTitleError = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvTitleError == null) {
                break missingId;
            }

            id = R.id.viewCountryOfBirthSelection;
            View viewCountryOfBirthSelection = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (viewCountryOfBirthSelection == null) {
                break missingId;
            }

            // Unlike FeesDetailsBinding, which casts the root before any lookup, this method casts
            // only after every child is found. A root of another type therefore fails with
            // ClassCastException only when nothing is missing.
            return new PlaceOfBirthBinding((ConstraintLayout) rootView, buttonProceed, clPlaceOfBirth, edCountryOfBirth, edMotherName, edPlaceOfBirth, binding_layoutProgress, binding_layoutSomethingWrongReload, recyclerGender, recyclerMaritalStatus, recyclerMotherTitle, recyclerTitle, scrollMain, tvDesc, tvGender, tvGenderError, tvHaveIssues, tvHeader, tvMaritalStatus, tvMaritalStatusError, tvMotherTitle, tvMotherTitleError, tvPlaceOfBirth, tvTitle, tvTitleDesc, tvTitleError, viewCountryOfBirthSelection);
        }
        // Reached only through a break. getResourceName turns the id into its package:type/entry
        // string, so the message names the first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
