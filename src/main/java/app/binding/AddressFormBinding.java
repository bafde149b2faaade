package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of the address form as final fields, each set once in the constructor. rootView
 * stays private and is reached only through getRoot.
 */
public final class AddressFormBinding {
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
     * layoutProgress is a nested binding, not a View, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    @NonNull
    public final MaterialCheckBox nomineeAddressCheckBox;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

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

    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

}
