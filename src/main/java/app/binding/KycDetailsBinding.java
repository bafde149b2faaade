/*
 * Holds a direct reference to every view of a KYC details screen, so callers can read and set
 * those views without repeated lookups. The single constructor receives each reference by position
 * and stores it in a final field of the same name, and no reference changes after that. The fields
 * are a proceed button, five MaterialCardView cards, five ConstraintLayout Groups, two nested
 * binding objects, 78 TextViews and 33 plain Views. Only the root layout is private and is reached
 * through getRootView; callers read every other field directly.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Contains no logic beyond storage. Every field is final and assigned once, so a fresh binding
 * must be built whenever the underlying views are recreated. A held instance keeps all 125
 * referenced views reachable for as long as the instance itself is reachable.
 */
public final class KycDetailsBinding {
    /**
     * Kept private, unlike every other field, so outside code reaches the root only through
     * getRootView. Its ConstraintLayout type gives callers that class's methods without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as CustomMaterialButton rather than a platform button, so methods specific to that
     * class can be called directly. Nothing in this class sets its text, enabled state or
     * listener.
     */
    @NonNull
    public final CustomMaterialButton buttonProceed;

    /**
     * All fields, from buttonProceed down to viewTypeOfCompany, are in alphabetical order by name,
     * and the constructor parameters follow the same order. Adding a view therefore means adding
     * both a field and a parameter, and updating every constructor call to match.
     */
    @NonNull
    public final MaterialCardView cardAddressDetails;

    @NonNull
    public final MaterialCardView cardNomineeDetails;

    @NonNull
    public final MaterialCardView cardOnlineKycDetails;

    @NonNull
    public final MaterialCardView cardOtherPersonalDetails;

    @NonNull
    public final MaterialCardView cardPersonalDetails;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to all the views it
     * references. Toggling one of these five fields therefore shows or hides a whole set of views
     * at once. Which views each Group covers is not set anywhere in this class.
     */
    @NonNull
    public final Group groupAddressExpand;

    @NonNull
    public final Group groupNomineeDetails;

    @NonNull
    public final Group groupOnlineKyc;

    @NonNull
    public final Group groupOtherPersonalDetails;

    @NonNull
    public final Group groupPersonalDetails;

    /**
     * A nested binding object rather than a View. The views inside it are reached through that
     * binding's own members, and it must already exist when this class's constructor runs.
     */
    @NonNull
    public final AccountProgressBinding layoutAccountCreation;

    /**
     * Same arrangement as layoutAccountCreation, with type ProgressOverlayBinding. Both nested
     * bindings must therefore be built before this binding.
     */
    @NonNull
    public final ProgressOverlayBinding layoutProgress;

    /**
     * From here most TextViews come in pairs named tvX and tvXValue. Nothing in the class ties a
     * label to its value, so writing one never changes the other; the pairing exists only in the
     * names.
     */
    @NonNull
    public final TextView tvAadhaarOnlineKyc;

    @NonNull
    public final TextView tvAadhaarOnlineKycValue;

    @NonNull
    public final TextView tvAddress;

    /**
     * Has no Value partner. Neither do tvNomineeDetails, tvOnlineKycDetails,
     * tvOtherPersonalDetails, tvPersonalDetails, tvSignUpDesc, tvSignUpHeader, tvViewOnlineKYC or
     * the four tvViewMore fields.
     */
    @NonNull
    public final TextView tvAddressDetails;

    /**
     * Fields with Nominee in the name are separate from the same-named fields without it, for
     * example tvCityNomineeValue beside tvCityValue. The same kind of detail for the two therefore
     * goes to two different views.
     */
    @NonNull
    public final TextView tvAddressNominee;

    @NonNull
    public final TextView tvAddressNomineeValue;

    @NonNull
    public final TextView tvAddressValue;

    @NonNull
    public final TextView tvAnnualIncome;

    @NonNull
    public final TextView tvAnnualIncomeValue;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCityNominee;

    @NonNull
    public final TextView tvCityNomineeValue;

    @NonNull
    public final TextView tvCityValue;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvCountryNominee;

    @NonNull
    public final TextView tvCountryNomineeValue;

    @NonNull
    public final TextView tvCountryValue;

    @NonNull
    public final TextView tvDob;

    @NonNull
    public final TextView tvDobNominee;

    @NonNull
    public final TextView tvDobNomineeValue;

    @NonNull
    public final TextView tvDobValue;

    @NonNull
    public final TextView tvEducationStatus;

    @NonNull
    public final TextView tvEducationStatusValue;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmailNominee;

    @NonNull
    public final TextView tvEmailNomineeValue;

    @NonNull
    public final TextView tvEmailValue;

    @NonNull
    public final TextView tvFatherNameOnlineKyc;

    @NonNull
    public final TextView tvFatherNameOnlineKycValue;

    @NonNull
    public final TextView tvFinra;

    @NonNull
    public final TextView tvFinraValue;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvFullNameValue;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGenderValue;

    @NonNull
    public final TextView tvMaritalStatus;

    @NonNull
    public final TextView tvMaritalStatusValue;

    @NonNull
    public final TextView tvMotherFullName;

    @NonNull
    public final TextView tvMotherFullNameValue;

    @NonNull
    public final TextView tvNomineeDetails;

    @NonNull
    public final TextView tvNomineeName;

    @NonNull
    public final TextView tvNomineeNameValue;

    @NonNull
    public final TextView tvOccupationType;

    @NonNull
    public final TextView tvOccupationTypeValue;

    @NonNull
    public final TextView tvOnlineKycDetails;

    @NonNull
    public final TextView tvOtherPersonalDetails;

    @NonNull
    public final TextView tvPanNumber;

    @NonNull
    public final TextView tvPanNumberValue;

    /**
     * Pairs by name with tvPermanantAddressTypeValue. This is the one pair whose label name is not
     * simply the value name minus the Value suffix, so searching for
     * tvPermanantAddressTypeNumberValue finds nothing.
     */
    @NonNull
    public final TextView tvPermanantAddressTypeNumber;

    @NonNull
    public final TextView tvPermanantAddressTypeValue;

    @NonNull
    public final TextView tvPersonalDetails;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvPhoneNumberNominee;

    @NonNull
    public final TextView tvPhoneNumberNomineeValue;

    @NonNull
    public final TextView tvPhoneNumberValue;

    @NonNull
    public final TextView tvPinCode;

    @NonNull
    public final TextView tvPinCodeNominee;

    @NonNull
    public final TextView tvPinCodeNomineeValue;

    @NonNull
    public final TextView tvPinCodeValue;

    @NonNull
    public final TextView tvRelationAccHolder;

    @NonNull
    public final TextView tvRelationAccHolderValue;

    @NonNull
    public final TextView tvSignUpDesc;

    @NonNull
    public final TextView tvSignUpHeader;

    @NonNull
    public final TextView tvSourceOfIncome;

    @NonNull
    public final TextView tvSourceOfIncomeValue;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvStateNominee;

    @NonNull
    public final TextView tvStateNomineeValue;

    @NonNull
    public final TextView tvStateValue;

    @NonNull
    public final TextView tvStockOwner;

    @NonNull
    public final TextView tvStockOwnerValue;

    @NonNull
    public final TextView tvTypeOfCompany;

    @NonNull
    public final TextView tvTypeOfCompanyValue;

    /**
     * The four tvViewMore fields and tvViewOnlineKYC are plain TextViews. Any click behaviour has
     * to be set up by callers, since nothing here attaches a listener.
     */
    @NonNull
    public final TextView tvViewMoreAddressDetails;

    @NonNull
    public final TextView tvViewMoreNomineeDetails;

    @NonNull
    public final TextView tvViewMoreOtherPersonalDetails;

    @NonNull
    public final TextView tvViewMorePersonalDetails;

    @NonNull
    public final TextView tvViewOnlineKYC;

    /**
     * The 33 fields from here on are typed only as View, so only View methods such as
     * setVisibility are available without a cast. Most names mirror a TextView, like viewCity
     * beside tvCity, but again the link is by name only.
     */
    @NonNull
    public final View viewAadhaar;

    @NonNull
    public final View viewAddress;

    @NonNull
    public final View viewAnnualIncome;

    @NonNull
    public final View viewCity;

    @NonNull
    public final View viewCountry;

    @NonNull
    public final View viewDOB;

    @NonNull
    public final View viewEducationStatus;

    @NonNull
    public final View viewEmail;

    @NonNull
    public final View viewFatherName;

    @NonNull
    public final View viewFinra;

    @NonNull
    public final View viewFullName;

    @NonNull
    public final View viewGender;

    @NonNull
    public final View viewMaritalStatus;

    @NonNull
    public final View viewMotherFullName;

    @NonNull
    public final View viewNomineeAddress;

    @NonNull
    public final View viewNomineeCity;

    @NonNull
    public final View viewNomineeCountry;

    @NonNull
    public final View viewNomineeDOB;

    @NonNull
    public final View viewNomineeEmail;

    @NonNull
    public final View viewNomineeName;

    @NonNull
    public final View viewNomineePhoneNumber;

    @NonNull
    public final View viewNomineePicCode;

    @NonNull
    public final View viewNomineeState;

    @NonNull
    public final View viewOccupationType;

    @NonNull
    public final View viewPanNumber;

    @NonNull
    public final View viewPermanantAddress;

    @NonNull
    public final View viewPhone;

    @NonNull
    public final View viewPicCode;

    @NonNull
    public final View viewRelationAccHolder;

    @NonNull
    public final View viewSourceOfIncome;

    @NonNull
    public final View viewState;

    @NonNull
    public final View viewStockOwner;

    @NonNull
    public final View viewTypeOfCompany;

    public KycDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomMaterialButton buttonProceed,
            @NonNull MaterialCardView cardAddressDetails, @NonNull MaterialCardView cardNomineeDetails,
            @NonNull MaterialCardView cardOnlineKycDetails, @NonNull MaterialCardView cardOtherPersonalDetails,
            @NonNull MaterialCardView cardPersonalDetails, @NonNull Group groupAddressExpand,
            @NonNull Group groupNomineeDetails, @NonNull Group groupOnlineKyc,
            @NonNull Group groupOtherPersonalDetails, @NonNull Group groupPersonalDetails,
            @NonNull AccountProgressBinding layoutAccountCreation, @NonNull ProgressOverlayBinding layoutProgress,
            @NonNull TextView tvAadhaarOnlineKyc, @NonNull TextView tvAadhaarOnlineKycValue, @NonNull TextView tvAddress,
            @NonNull TextView tvAddressDetails, @NonNull TextView tvAddressNominee,
            @NonNull TextView tvAddressNomineeValue, @NonNull TextView tvAddressValue,
            @NonNull TextView tvAnnualIncome, @NonNull TextView tvAnnualIncomeValue, @NonNull TextView tvCity,
            @NonNull TextView tvCityNominee, @NonNull TextView tvCityNomineeValue, @NonNull TextView tvCityValue,
            @NonNull TextView tvCountry, @NonNull TextView tvCountryNominee, @NonNull TextView tvCountryNomineeValue,
            @NonNull TextView tvCountryValue, @NonNull TextView tvDob, @NonNull TextView tvDobNominee,
            @NonNull TextView tvDobNomineeValue, @NonNull TextView tvDobValue,
            @NonNull TextView tvEducationStatus, @NonNull TextView tvEducationStatusValue, @NonNull TextView tvEmail,
            @NonNull TextView tvEmailNominee, @NonNull TextView tvEmailNomineeValue, @NonNull TextView tvEmailValue,
            @NonNull TextView tvFatherNameOnlineKyc, @NonNull TextView tvFatherNameOnlineKycValue,
            @NonNull TextView tvFinra, @NonNull TextView tvFinraValue, @NonNull TextView tvFullName,
            @NonNull TextView tvFullNameValue, @NonNull TextView tvGender, @NonNull TextView tvGenderValue,
            @NonNull TextView tvMaritalStatus, @NonNull TextView tvMaritalStatusValue,
            @NonNull TextView tvMotherFullName, @NonNull TextView tvMotherFullNameValue,
            @NonNull TextView tvNomineeDetails, @NonNull TextView tvNomineeName,
            @NonNull TextView tvNomineeNameValue, @NonNull TextView tvOccupationType,
            @NonNull TextView tvOccupationTypeValue, @NonNull TextView tvOnlineKycDetails,
            @NonNull TextView tvOtherPersonalDetails, @NonNull TextView tvPanNumber,
            @NonNull TextView tvPanNumberValue, @NonNull TextView tvPermanantAddressTypeNumber,
            @NonNull TextView tvPermanantAddressTypeValue, @NonNull TextView tvPersonalDetails,
            @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneNumberNominee,
            @NonNull TextView tvPhoneNumberNomineeValue, @NonNull TextView tvPhoneNumberValue,
            @NonNull TextView tvPinCode, @NonNull TextView tvPinCodeNominee,
            @NonNull TextView tvPinCodeNomineeValue, @NonNull TextView tvPinCodeValue,
            @NonNull TextView tvRelationAccHolder, @NonNull TextView tvRelationAccHolderValue,
            @NonNull TextView tvSignUpDesc, @NonNull TextView tvSignUpHeader, @NonNull TextView tvSourceOfIncome,
            @NonNull TextView tvSourceOfIncomeValue, @NonNull TextView tvState,
            @NonNull TextView tvStateNominee, @NonNull TextView tvStateNomineeValue,
            @NonNull TextView tvStateValue, @NonNull TextView tvStockOwner,
            @NonNull TextView tvStockOwnerValue, @NonNull TextView tvTypeOfCompany,
            @NonNull TextView tvTypeOfCompanyValue, @NonNull TextView tvViewMoreAddressDetails,
            @NonNull TextView tvViewMoreNomineeDetails, @NonNull TextView tvViewMoreOtherPersonalDetails,
            @NonNull TextView tvViewMorePersonalDetails, @NonNull TextView tvViewOnlineKYC, @NonNull View viewAadhaar,
            @NonNull View viewAddress, @NonNull View viewAnnualIncome, @NonNull View viewCity,
            @NonNull View viewCountry, @NonNull View viewDOB, @NonNull View viewEducationStatus,
            @NonNull View viewEmail, @NonNull View viewFatherName, @NonNull View viewFinra,
            @NonNull View viewFullName, @NonNull View viewGender, @NonNull View viewMaritalStatus,
            @NonNull View viewMotherFullName, @NonNull View viewNomineeAddress, @NonNull View viewNomineeCity,
            @NonNull View viewNomineeCountry, @NonNull View viewNomineeDOB, @NonNull View viewNomineeEmail,
            @NonNull View viewNomineeName, @NonNull View viewNomineePhoneNumber,
            @NonNull View viewNomineePicCode, @NonNull View viewNomineeState, @NonNull View viewOccupationType,
            @NonNull View viewPanNumber, @NonNull View viewPermanantAddress, @NonNull View viewPhone,
            @NonNull View viewPicCode, @NonNull View viewRelationAccHolder, @NonNull View viewSourceOfIncome,
            @NonNull View viewState, @NonNull View viewStockOwner, @NonNull View viewTypeOfCompany) {
        // Each line copies one parameter into its same-named field. Because the fields are final,
        // Java requires every one of them to be assigned exactly once here, so adding a field
        // without a matching assignment fails to build.
        this.rootView = rootView;
        this.buttonProceed = buttonProceed;
        this.cardAddressDetails = cardAddressDetails;
        this.cardNomineeDetails = cardNomineeDetails;
        this.cardOnlineKycDetails = cardOnlineKycDetails;
        this.cardOtherPersonalDetails = cardOtherPersonalDetails;
        this.cardPersonalDetails = cardPersonalDetails;
        this.groupAddressExpand = groupAddressExpand;
        this.groupNomineeDetails = groupNomineeDetails;
        this.groupOnlineKyc = groupOnlineKyc;
        this.groupOtherPersonalDetails = groupOtherPersonalDetails;
        this.groupPersonalDetails = groupPersonalDetails;
        // The nested bindings are stored as the same objects the caller passed in, not copies.
        // Changes made through either reference therefore affect the same views.
        this.layoutAccountCreation = layoutAccountCreation;
        this.layoutProgress = layoutProgress;
        // Each TextView is stored under its exact parameter name. A value that appears under the
        // wrong label therefore traces back to the argument order at the call site, not to these
        // assignments.
        this.tvAadhaarOnlineKyc = tvAadhaarOnlineKyc;
        this.tvAadhaarOnlineKycValue = tvAadhaarOnlineKycValue;
        this.tvAddress = tvAddress;
        this.tvAddressDetails = tvAddressDetails;
        this.tvAddressNominee = tvAddressNominee;
        this.tvAddressNomineeValue = tvAddressNomineeValue;
        this.tvAddressValue = tvAddressValue;
        this.tvAnnualIncome = tvAnnualIncome;
        this.tvAnnualIncomeValue = tvAnnualIncomeValue;
        this.tvCity = tvCity;
        this.tvCityNominee = tvCityNominee;
        this.tvCityNomineeValue = tvCityNomineeValue;
        this.tvCityValue = tvCityValue;
        this.tvCountry = tvCountry;
        this.tvCountryNominee = tvCountryNominee;
        this.tvCountryNomineeValue = tvCountryNomineeValue;
        this.tvCountryValue = tvCountryValue;
        this.tvDob = tvDob;
        this.tvDobNominee = tvDobNominee;
        this.tvDobNomineeValue = tvDobNomineeValue;
        this.tvDobValue = tvDobValue;
        this.tvEducationStatus = tvEducationStatus;
        this.tvEducationStatusValue = tvEducationStatusValue;
        this.tvEmail = tvEmail;
        this.tvEmailNominee = tvEmailNominee;
        this.tvEmailNomineeValue = tvEmailNomineeValue;
        this.tvEmailValue = tvEmailValue;
        this.tvFatherNameOnlineKyc = tvFatherNameOnlineKyc;
        this.tvFatherNameOnlineKycValue = tvFatherNameOnlineKycValue;
        this.tvFinra = tvFinra;
        this.tvFinraValue = tvFinraValue;
        this.tvFullName = tvFullName;
        this.tvFullNameValue = tvFullNameValue;
        this.tvGender = tvGender;
        this.tvGenderValue = tvGenderValue;
        this.tvMaritalStatus = tvMaritalStatus;
        this.tvMaritalStatusValue = tvMaritalStatusValue;
        this.tvMotherFullName = tvMotherFullName;
        this.tvMotherFullNameValue = tvMotherFullNameValue;
        this.tvNomineeDetails = tvNomineeDetails;
        this.tvNomineeName = tvNomineeName;
        this.tvNomineeNameValue = tvNomineeNameValue;
        this.tvOccupationType = tvOccupationType;
        this.tvOccupationTypeValue = tvOccupationTypeValue;
        this.tvOnlineKycDetails = tvOnlineKycDetails;
        this.tvOtherPersonalDetails = tvOtherPersonalDetails;
        this.tvPanNumber = tvPanNumber;
        this.tvPanNumberValue = tvPanNumberValue;
        this.tvPermanantAddressTypeNumber = tvPermanantAddressTypeNumber;
        this.tvPermanantAddressTypeValue = tvPermanantAddressTypeValue;
        this.tvPersonalDetails = tvPersonalDetails;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPhoneNumberNominee = tvPhoneNumberNominee;
        this.tvPhoneNumberNomineeValue = tvPhoneNumberNomineeValue;
        this.tvPhoneNumberValue = tvPhoneNumberValue;
        this.tvPinCode = tvPinCode;
        this.tvPinCodeNominee = tvPinCodeNominee;
        this.tvPinCodeNomineeValue = tvPinCodeNomineeValue;
        this.tvPinCodeValue = tvPinCodeValue;
        this.tvRelationAccHolder = tvRelationAccHolder;
        this.tvRelationAccHolderValue = tvRelationAccHolderValue;
        this.tvSignUpDesc = tvSignUpDesc;
        this.tvSignUpHeader = tvSignUpHeader;
        this.tvSourceOfIncome = tvSourceOfIncome;
        this.tvSourceOfIncomeValue = tvSourceOfIncomeValue;
        this.tvState = tvState;
        this.tvStateNominee = tvStateNominee;
        this.tvStateNomineeValue = tvStateNomineeValue;
        this.tvStateValue = tvStateValue;
        this.tvStockOwner = tvStockOwner;
        this.tvStockOwnerValue = tvStockOwnerValue;
        this.tvTypeOfCompany = tvTypeOfCompany;
        this.tvTypeOfCompanyValue = tvTypeOfCompanyValue;
        this.tvViewMoreAddressDetails = tvViewMoreAddressDetails;
        this.tvViewMoreNomineeDetails = tvViewMoreNomineeDetails;
        this.tvViewMoreOtherPersonalDetails = tvViewMoreOtherPersonalDetails;
        this.tvViewMorePersonalDetails = tvViewMorePersonalDetails;
        this.tvViewOnlineKYC = tvViewOnlineKYC;
        // No lookup or check happens anywhere in this constructor, so it cannot fail because a
        // view is missing. Whoever collects these references must have found all of them before
        // calling it.
        this.viewAadhaar = viewAadhaar;
        this.viewAddress = viewAddress;
        this.viewAnnualIncome = viewAnnualIncome;
        this.viewCity = viewCity;
        this.viewCountry = viewCountry;
        this.viewDOB = viewDOB;
        this.viewEducationStatus = viewEducationStatus;
        this.viewEmail = viewEmail;
        this.viewFatherName = viewFatherName;
        this.viewFinra = viewFinra;
        this.viewFullName = viewFullName;
        this.viewGender = viewGender;
        this.viewMaritalStatus = viewMaritalStatus;
        this.viewMotherFullName = viewMotherFullName;
        this.viewNomineeAddress = viewNomineeAddress;
        this.viewNomineeCity = viewNomineeCity;
        this.viewNomineeCountry = viewNomineeCountry;
        this.viewNomineeDOB = viewNomineeDOB;
        this.viewNomineeEmail = viewNomineeEmail;
        this.viewNomineeName = viewNomineeName;
        this.viewNomineePhoneNumber = viewNomineePhoneNumber;
        this.viewNomineePicCode = viewNomineePicCode;
        this.viewNomineeState = viewNomineeState;
        this.viewOccupationType = viewOccupationType;
        this.viewPanNumber = viewPanNumber;
        this.viewPermanantAddress = viewPermanantAddress;
        this.viewPhone = viewPhone;
        this.viewPicCode = viewPicCode;
        this.viewRelationAccHolder = viewRelationAccHolder;
        this.viewSourceOfIncome = viewSourceOfIncome;
        this.viewState = viewState;
        this.viewStockOwner = viewStockOwner;
        // Once this last assignment runs, every reference is fixed for the binding's lifetime. The
        // views themselves still change through their own setters.
        this.viewTypeOfCompany = viewTypeOfCompany;
    }

    /**
     * The only accessor for the private root. It returns the instance passed to the constructor on
     * every call, never a copy.
     */
    @NonNull
    public final ConstraintLayout getRootView() {
        return rootView;
    }
}
