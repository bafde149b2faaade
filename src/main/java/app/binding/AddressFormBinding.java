/*
 * Holds typed references to the views of a form layout: a proceed button, nine CustomEditText
 * inputs, a MaterialCheckBox, two TextViews and a nested progress overlay, so callers reach them
 * as fields instead of by id. The static bind method looks up each required view under an already
 * inflated root. It wraps the layoutProgress view in its own ProgressOverlayBinding and passes
 * everything to the constructor, which only stores what it is given. Lookups run in a fixed order
 * and stop at the first absent view, which is reported by its resource name in a
 * NullPointerException. getRoot hands back the root that bind received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.talvaren.android.R;

public final class AddressFormBinding {
    /**
     * The top view of the bound layout, filled by casting bind's argument to ConstraintLayout, so
     * a root of another class fails at that cast with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomMaterialButton buttonProceed;

    @NonNull
    public final CustomEditText edAddressLine1;

    @NonNull
    public final CustomEditText edAddressLine2;

    @NonNull
    public final CustomEditText edAddressLine3;

    @NonNull
    public final CustomEditText edCity;

    @NonNull
    public final CustomEditText edCountry;

    @NonNull
    public final CustomEditText edNomineeEmailID;

    @NonNull
    public final CustomEditText edNomineeMobileNumber;

    @NonNull
    public final CustomEditText edPinCode;

    @NonNull
    public final CustomEditText edState;

    /**
     * A nested binding built by ProgressOverlayBinding.bind from the view with id layoutProgress;
     * the raw View is not kept as a field here.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    /**
     * Looked up by the id nominee_address_check_box, which uses underscores where this field uses
     * camel case; both refer to the same check box.
     */
    @NonNull
    public final MaterialCheckBox nomineeAddressCheckBox;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    /**
     * Stores each argument unchanged in the field of the same name and checks nothing itself; bind
     * is the path that null-checks every reference before calling it.
     */
    public AddressFormBinding(@NonNull ConstraintLayout rootView,
        @NonNull CustomMaterialButton buttonProceed, @NonNull CustomEditText edAddressLine1,
        @NonNull CustomEditText edAddressLine2, @NonNull CustomEditText edAddressLine3,
        @NonNull CustomEditText edCity, @NonNull CustomEditText edCountry,
        @NonNull CustomEditText edNomineeEmailID, @NonNull CustomEditText edNomineeMobileNumber,
            @NonNull CustomEditText edPinCode, @NonNull CustomEditText edState,
        @NonNull ProgressOverlayBinding layoutProgress,
        @NonNull MaterialCheckBox nomineeAddressCheckBox, @NonNull TextView tvSignUpDesc,
            @NonNull TextView tvSignUpHeader) {
        this.rootView = rootView;
        this.buttonProceed = buttonProceed;
        this.edAddressLine1 = edAddressLine1;
        this.edAddressLine2 = edAddressLine2;
        this.edAddressLine3 = edAddressLine3;
        this.edCity = edCity;
        this.edCountry = edCountry;
        this.edNomineeEmailID = edNomineeEmailID;
        this.edNomineeMobileNumber = edNomineeMobileNumber;
        this.edPinCode = edPinCode;
        this.edState = edState;
        this.layoutProgress = layoutProgress;
        this.nomineeAddressCheckBox = nomineeAddressCheckBox;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
    }

    /**
     * Returns the same object bind received as its argument, now typed as ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views of an already inflated fragment_other_nominee_details layout under rootView.
     */
    @NonNull
    public static AddressFormBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after the block can still read the
        // last value assigned.
        int id;
        // Each lookup sets id first, so a break leaves the block with the id of the first
        // required view that is missing.
        missingId: {
            id = R.id.buttonProceed;
            // The cast runs before the null test, so a view found with this id but of another
            // class throws ClassCastException here, while a view not found gives null and takes
            // the break.
            CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (buttonProceed == null) {
                break missingId;
            }

            id = R.id.edAddressLine1;
            CustomEditText edAddressLine1 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edAddressLine1 == null) {
                break missingId;
            }

            id = R.id.edAddressLine2;
            CustomEditText edAddressLine2 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edAddressLine2 == null) {
                break missingId;
            }

            id = R.id.edAddressLine3;
            CustomEditText edAddressLine3 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edAddressLine3 == null) {
                break missingId;
            }

            id = R.id.edCity;
            CustomEditText edCity = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edCity == null) {
                break missingId;
            }

            id = R.id.edCountry;
            CustomEditText edCountry = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edCountry == null) {
                break missingId;
            }

            id = R.id.edNomineeEmailID;
            CustomEditText edNomineeEmailID = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edNomineeEmailID == null) {
                break missingId;
            }

            id = R.id.edNomineeMobileNumber;
            CustomEditText edNomineeMobileNumber = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edNomineeMobileNumber == null) {
                break missingId;
            }

            id = R.id.edPinCode;
            CustomEditText edPinCode = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edPinCode == null) {
                break missingId;
            }

            id = R.id.edState;
            CustomEditText edState = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (edState == null) {
                break missingId;
            }

            id = R.id.layoutProgress;
            // Fetched as a plain View because it is only handed to ProgressOverlayBinding.bind
            // below and is not stored.
            View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (layoutProgress == null) {
                break missingId;
            }
            // Wrapping happens as soon as the view is found, so any exception from
            // ProgressOverlayBinding.bind leaves this method before the check box and text views
            // are looked up.
            ProgressOverlayBinding binding_layoutProgress = ProgressOverlayBinding.bind(layoutProgress);

            id = R.id.nominee_address_check_box;
            MaterialCheckBox nomineeAddressCheckBox = (MaterialCheckBox) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (nomineeAddressCheckBox == null) {
                break missingId;
            }

            id = R.id.tvSignUpDesc;
            TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpDesc == null) {
                break missingId;
            }

            id = R.id.tvSignUpHeader;
            TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, id);
            if (tvSignUpHeader == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null, so the root cast here
            // fails only after every child was found.
            return new AddressFormBinding((ConstraintLayout) rootView, buttonProceed, edAddressLine1, edAddressLine2, edAddressLine3, edCity, edCountry, edNomineeEmailID, edNomineeMobileNumber, edPinCode, edState, binding_layoutProgress, nomineeAddressCheckBox, tvSignUpDesc, tvSignUpHeader);
        }
        // Example: if edCity is absent, buttonProceed and the three address lines were found, id
        // still holds R.id.edCity, and getResourceName yields a name ending in id/edCity;
        // edCountry and the views after it were never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result true on every return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
