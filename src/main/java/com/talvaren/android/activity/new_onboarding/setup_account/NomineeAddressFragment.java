/*
 * Collects a guardian's address and contact details, checks them, and submits them inside a
 * nominee request passed in through the fragment arguments. onCreate loads the component id, the
 * repository, the request and a location helper. onCreateView builds the binding, attaches the
 * checkbox, pin-code and proceed listeners, and fetches the user's address at once. Successful
 * responses arrive in onError2 and failures in onComplete, both keyed by the API tag; onComplete
 * resends a failed submission up to two more times. Submission waits until onPointChanged has
 * stored coordinates, and it needs a component id, which is looked up if missing.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.application.ApplicationResponse;
import app.location.LocationResponse;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.binding.NomineeAddressBinding;
import app.binding.ProgressOverlayBinding;
import nominee2.GuardianDetails;

public class NomineeAddressFragment extends Fragment implements com.talvaren.android.rest_utility.util.ApiCallback, app.callback4.PointListener {
    public static final int INITIAL_VALUE = 0;
    /**
     * Null until onCreateView has found every view; the handlers below dereference it inside try
     * blocks, so a call before then ends in a caught exception.
     */
    private NomineeAddressBinding binding;
    /**
     * Read from the "nominee_data" argument and changed in place by buildNomineeDetailsRequest on
     * every submission, so retries send the same object with fresh field values.
     */
    private nominee2.NomineeRequest yesBankNomineeDetailsUpdate;
    private RestRepository repository;
    private LocationHelper getCurrentLocation;
    /**
     * Boxed so that null means no location fix yet; onPointChanged always sets both coordinates
     * together.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Cached only from a successful "v1/user_address/" response, so fillAddressFields can copy
     * from it without another request.
     */
    private LocationResponse userAddressResponse;
    /**
     * Set when the checkbox was ticked before any address was cached, so the address response also
     * fills the fields instead of only caching them.
     */
    private boolean isAdressRetryAPICall = false;
    /**
     * Number of automatic resubmissions after a failed submission; onComplete stops at 2, and any
     * server reply or final failure sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Taken from the "nominee_details" config value in onCreate, or set later through
     * setComponentNomineeId; it is added to the request only when non-empty.
     */
    private String componentNomineeId;

    public NomineeAddressFragment() {
    }

    // Accessors used by the listener classes of this screen
    public static NomineeAddressBinding getBinding(NomineeAddressFragment fragment) {
        // Returns null if called before onCreateView has built the binding.
        return fragment.binding;
    }

    public static RestRepository getRepository(NomineeAddressFragment fragment) {
        return fragment.repository;
    }

    public static void setComponentNomineeId(NomineeAddressFragment fragment, String componentNomineeId) {
        fragment.componentNomineeId = componentNomineeId;
    }

    // Requests the location first; once known, submits the details, fetching the component id if it is missing
    public static void submitNomineeDetails(NomineeAddressFragment fragment) {
        // With no fix, this call only asks for a location and submits nothing; onPointChanged only
        // stores the coordinates, so the user has to press proceed again once they arrive.
        if (fragment.latitude == null && fragment.longitude == null) {
            LocationHelper getCurrentLocation = fragment.getCurrentLocation;
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(fragment.requireActivity());
            } else {
                // The helper is null here only when its creation in onCreate threw, so it is
                // created on demand with this fragment as its point listener.
                fragment.getCurrentLocation = new LocationHelper(fragment.requireActivity(), fragment);
                fragment.getCurrentLocation.requestLocation(fragment.requireActivity());
            }
        } else {
            String componentNomineeId = fragment.componentNomineeId;
            // A known component id lets the request go out at once as a first attempt, with
            // isRetry false.
            if (componentNomineeId != null && !componentNomineeId.isEmpty()) {
                fragment.binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                fragment.repository.postToUrl(fragment, fragment.buildNomineeDetailsRequest(false), "v1/yes_bank_kyc/");
            } else {
                fragment.binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                // Without an id, the overlay is shown and the component lookup runs first, with
                // its result handled by GuardianDetailsLoadCallback for this fragment.
                KycComponentManager.getInstance().checkKycComponents(new GuardianDetailsLoadCallback(fragment));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An exception anywhere in this outer block skips every later step, for example
            // leaving repository null.
            componentNomineeId = DashboardNavigator.getConfigValue("nominee_details");
            repository = RestRepository.getInstance();
            try {
                // A missing argument leaves the request null, and buildNomineeDetailsRequest then
                // fails into its catch instead of producing the request.
                if (getArguments() != null && getArguments().containsKey("nominee_data"))
                    yesBankNomineeDetailsUpdate = (nominee2.NomineeRequest) getArguments().getSerializable("nominee_data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getCurrentLocation = new LocationHelper(requireActivity(), this);
                // Location is requested here only when permission is already held; a later grant
                // is handled in onRequestPermissionsResult.
                if (getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is looked up in turn, and id always holds the ID of the last lookup, so the
        // first null result falls through every nested block to the exception below with that ID;
        // for example, a missing edCity leaves id equal to R.id.edCity.
        View root = inflater.inflate(R.layout.fragment_other_guardian_details, container, false);
        int id = R.id.buttonProceed;
        CustomMaterialButton buttonProceed = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(root, id);
        if (buttonProceed != null) {

            id = R.id.edAddressLine1;
            CustomEditText edAddressLine1 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
            if (edAddressLine1 != null) {
                id = R.id.edAddressLine2;
                CustomEditText edAddressLine2 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                if (edAddressLine2 != null) {
                    id = R.id.edAddressLine3;
                    CustomEditText edAddressLine3 = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                    if (edAddressLine3 != null) {
                        id = R.id.edCity;
                        CustomEditText edCity = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                        if (edCity != null) {
                            id = R.id.edCountry;
                            CustomEditText edCountry = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                            if (edCountry != null) {
                                id = R.id.edNomineeEmailID;
                                CustomEditText edNomineeEmailID = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                if (edNomineeEmailID != null) {
                                    id = R.id.edNomineeMobileNumber;
                                    CustomEditText edNomineeMobileNumber = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                    if (edNomineeMobileNumber != null) {
                                        id = R.id.edNomineePhoneNumber;
                                        CustomEditText edNomineePhoneNumber = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                        if (edNomineePhoneNumber != null) {
                                            id = R.id.edPinCode;
                                            CustomEditText edPinCode = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                            if (edPinCode != null) {
                                                id = R.id.edState;
                                                CustomEditText edState = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                if (edState != null) {
                                                    id = R.id.layoutProgress;
                                                    View layoutProgress = androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                    if (layoutProgress != null) {
                                                        // The progress overlay is a nested layout, so it
                                                        // gets its own binding, which every handler uses
                                                        // through binding.layoutProgress.
                                                        ProgressOverlayBinding binding3 = ProgressOverlayBinding.bind(layoutProgress);
                                                        id = R.id.nominee_address_check_box;
                                                        MaterialCheckBox nomineeAddressCheckBox = (MaterialCheckBox) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                        if (nomineeAddressCheckBox != null) {
                                                            id = R.id.tvSignUpDesc;
                                                            TextView tvSignUpDesc = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                            if (tvSignUpDesc != null) {

                                                                id = R.id.tvSignUpHeader;
                                                                TextView tvSignUpHeader = (TextView) androidx.datastore.preferences.b_2.findChildViewById(root, id);
                                                                if (tvSignUpHeader != null) {
                                                                    // Built only when all fifteen views were found, so
                                                                    // no field of the binding is null afterwards.
                                                                    binding = new NomineeAddressBinding((ConstraintLayout) root, buttonProceed, edAddressLine1, edAddressLine2, edAddressLine3,
                                                                            edCity, edCountry, edNomineeEmailID, edNomineeMobileNumber, edNomineePhoneNumber, edPinCode, edState, binding3,
                                                                            nomineeAddressCheckBox, tvSignUpDesc, tvSignUpHeader);
                                                                    try {

                                                                        // The checkbox fills or clears the address, the
                                                                        // pin-code watcher drives the pin-code lookup, and
                                                                        // the proceed button starts validation and
                                                                        // submission through the listener classes.
                                                                        binding.nomineeAddressCheckBox.setOnCheckedChangeListener(new ToggleCheckedListener(this));
                                                                        binding.edPinCode.addTextWatcher(new PinCodeWatcher(this));
                                                                        binding.buttonProceed.setOnClickListener(new GuardianProceedClickListener(this));
                                                                        // City, state and country are read-only and only
                                                                        // ever filled from the pin-code lookup or the
                                                                        // fetched address, so validateNomineeForm treats
                                                                        // them being empty as a pin-code problem.
                                                                        binding.edCity.disableInput();
                                                                        binding.edCity.showTextView();
                                                                        binding.edState.disableInput();
                                                                        binding.edState.showTextView();
                                                                        binding.edCountry.disableInput();
                                                                        binding.edCountry.showTextView();
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    try {
                                                                        // Fetched at once, whatever the checkbox state, so
                                                                        // that a later tick can usually fill the fields from
                                                                        // the cache with no wait.
                                                                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                                                                        repository.getUserAddress(this);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    return binding.getRoot();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ticked with a cached address copies it into the fields; ticked without one fetches it and
     * marks the response to fill the fields; unticked clears all seven address fields.
     */
    public void fillAddressFields(boolean isChecked) {
        try {
            if (isChecked) {
                // Check if address is already fetched or available
                if (userAddressResponse != null && userAddressResponse.getData() != null) {
                    // Each part is copied only when non-null, so a missing part leaves whatever
                    // text the field already had.
                    if (userAddressResponse.getData().getCity() != null) {
                        binding.edCity.setText(userAddressResponse.getData().getCity());
                    }
                    if (userAddressResponse.getData().getState() != null) {

                        binding.edState.setText(userAddressResponse.getData().getState());
                    }
                    if (userAddressResponse.getData().getCountry() != null) {

                        binding.edCountry.setText(userAddressResponse.getData().getCountry());
                    }
                    if (userAddressResponse.getData().getPinCode() != null) {
                        binding.edPinCode.setText(userAddressResponse.getData().getPinCode());
                    }
                    if (userAddressResponse.getData().getAddress() != null) {
                        String address = userAddressResponse.getData().getAddress();
                        if (address != null && address.length() > 0) {
                            binding.edAddressLine1.setText(AppUtils.sanitizeString(address.substring(0, Math.min(34, address.length()))));
                        }
                        if (address != null && address.length() > 34) {
                            binding.edAddressLine2.setText(AppUtils.sanitizeString(address.substring(34, Math.min(69, address.length()))));
                        }
                        if (address != null && address.length() > 69) {
                            // Extract substring starting from index 69 until the end of the string
                            String remainingSubstring = address.substring(69, address.length());

                            // Set the remaining substring to the third address line
                            binding.edAddressLine3.setText(AppUtils.sanitizeString(remainingSubstring));
                        }

                    }
                } else {
                    // Call API - get address
                    isAdressRetryAPICall = true;
                    try {
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        repository.getUserAddress(this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // Unticking clears the pin code and the derived city, state and country as well,
                // so the form fails validation until the pin code is entered again.
                binding.edAddressLine1.setText("");
                binding.edAddressLine2.setText("");
                binding.edAddressLine3.setText("");
                binding.edCity.setText("");
                binding.edState.setText("");
                binding.edCountry.setText("");
                binding.edPinCode.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError2(Object response, String apiTag) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (apiTag) {
                case "v1/user_address/":
                    // A response of another type throws a ClassCastException, which the outer
                    // catch swallows after the overlay is already hidden.
                    LocationResponse getUser = (LocationResponse) response;

                    if (getUser == null || !getUser.isSuccess() || getUser.getData() == null) {
                        // Not correct data
                        Toast.makeText(requireActivity(), getString(R.string.aadhar_address_not_available), Toast.LENGTH_SHORT).show();
                    } else {
                        userAddressResponse = getUser;
                        if (isAdressRetryAPICall) {
                            // The current checkbox state is used, so if the user unticked while
                            // the request was in flight the fields are cleared instead of filled.
                            fillAddressFields(binding.nomineeAddressCheckBox.isChecked());
                        }
                    }
                    break;
                case "v1/validate_pincode/":
                    LocationResponse getLocations = (LocationResponse) response;
                    // The pin code counts as valid only with a true status, data present and an
                    // error code equal to SUCCESS_CODE ignoring case; any other case clears the
                    // derived fields.
                    if (getLocations == null || !getLocations.getStatus() || getLocations.getData() == null ||
                            getLocations.getErrorStatus() == null || getLocations.getErrorStatus().getErrorCode() == null
                            || !getLocations.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        showInvalidPinError();
                    } else {

                        // All three parts must be present; a reply with only the city, for
                        // example, is treated as an invalid pin code.
                        if (getLocations.getData().getCity() != null && getLocations.getData().getState() != null &&
                                getLocations.getData().getCountry() != null) {
                            //success code is coming so update the city
                            binding.edCity.setText(getLocations.getData().getCity());
                            binding.edState.setText(getLocations.getData().getState());
                            binding.edCountry.setText(getLocations.getData().getCountry());
                        } else {
                            showInvalidPinError();
                        }
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    if (response != null) {
                        // The submission reply is turned back into text and parsed with Gson into
                        // ApplicationResponse; text that is not valid JSON throws and ends in the
                        // outer catch.
                        ApplicationResponse categoryResponse = new com.google.gson.Gson().fromJson(response.toString(), ApplicationResponse.class);
                        if (categoryResponse != null && categoryResponse.getStatus() && categoryResponse.getData() != null &&
                                categoryResponse.getErrorStatus() != null && categoryResponse.getErrorStatus().getErrorCode() != null
                                && categoryResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;

                            // Success goes to the review screen with an empty bundle, so that
                            // screen gets nothing from this one by arguments.
                            OnboardingMainActivity onboardingActivity = (OnboardingMainActivity) requireActivity();
                            Bundle bundle = new Bundle();
                            onboardingActivity.navigateToScreen("review_all_details_screen", bundle);

                        } else {
                            if (categoryResponse != null && categoryResponse.getErrorStatus() != null && categoryResponse.getErrorStatus().getErrorCode() != null) {
                                retryCount = 0;
                                // For the retry code the message is built from the proceed
                                // button's label; any other code shows the server's own message.
                                if (categoryResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    AppUtils.handleErrorCode(requireActivity(), categoryResponse.getErrorStatus().getErrorCode(), 0, getString(R.string.retry_error_message, binding.buttonProceed.getText().toString()));
                                } else {
                                    AppUtils.handleErrorCode(requireActivity(), categoryResponse.getErrorStatus().getErrorCode(), 0, categoryResponse.getMessage());
                                }

                            } else {
                                // A reply with no error code at all, like an empty reply, gets the
                                // generic error with an empty message.
                                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
                    } else {
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Marks the pin code invalid and clears the derived fields, so validateNomineeForm blocks
     * proceeding until a valid lookup fills them again.
     */
    public void showInvalidPinError() {

        try {
            binding.edPinCode.setErrorText(getString(R.string.invalid_pin));
            binding.edCity.setText("");
            binding.edState.setText("");
            binding.edCountry.setText("");
        } catch (Exception e) {
            // Called from onError2, the wrapped exception lands in that method's catch and goes no
            // further.
            throw new RuntimeException(e);
        }

    }

    /**
     * Copies the current form into the guardian details of the stored request and serialises it;
     * isRetry is true only for the automatic resends from onComplete. Exceptions, such as a null
     * request or null guardian details, do not reach the callers; the catch returns the result of
     * its fallback call instead.
     */
    public com.google.gson.JsonObject buildNomineeDetailsRequest(boolean isRetry) {
        try {
            //Update nominee data----------------
            yesBankNomineeDetailsUpdate.setRetry(isRetry);
            // the component id this screen loaded (the nominee screen may have had none yet)
            if (componentNomineeId != null && !componentNomineeId.isEmpty()) {
                yesBankNomineeDetailsUpdate.setComponentId(componentNomineeId);
            }
            GuardianDetails guardianDetails = yesBankNomineeDetailsUpdate.getData().getGuardianDetails();
            guardianDetails.setAddressLine1(binding.edAddressLine1.getText().toString().trim());
            // Empty optional lines are sent as empty strings; text made only of spaces passes this
            // test but becomes empty after the trim.
            if (!binding.edAddressLine2.getText().toString().isEmpty()) {
                guardianDetails.setAddressLine2(binding.edAddressLine2.getText().toString().trim());
            } else {
                guardianDetails.setAddressLine2("");
            }
            if (!binding.edAddressLine3.getText().toString().isEmpty()) {
                guardianDetails.setAddressLine3(binding.edAddressLine3.getText().toString().trim());
            } else {
                guardianDetails.setAddressLine3("");
            }
            guardianDetails.setCity(binding.edCity.getText().toString().trim());
            guardianDetails.setState(binding.edState.getText().toString().trim());
            guardianDetails.setZipCode(binding.edPinCode.getText().toString().trim());
            guardianDetails.setPhoneNumber(binding.edNomineePhoneNumber.getText().toString().trim());
            guardianDetails.setMobileNumber(binding.edNomineeMobileNumber.getText().toString().trim());
            guardianDetails.setEmailId(binding.edNomineeEmailID.getText().toString().trim());
            guardianDetails.setCountry(binding.edCountry.getText().toString().trim());
            yesBankNomineeDetailsUpdate.getData().setGuardianDetails(guardianDetails);
            // Gson serialises the whole request, including the retry flag and component id set
            // above, not only the guardian details.
            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(yesBankNomineeDetailsUpdate);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }


    @Override
    public void onComplete(String message, String apiTag) {
        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                if (apiTag.equalsIgnoreCase("v1/user_address/")) {
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    Toast.makeText(requireActivity(), getString(R.string.aadhar_address_not_available), Toast.LENGTH_SHORT).show();
                } else if (retryCount < 2 && apiTag.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                    retryCount = retryCount + 1;
                    repository.postToUrl(this, buildNomineeDetailsRequest(true), "v1/yes_bank_kyc/");
                } else {
                    retryCount = 0;
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, setting its error text and,
     * for most fields, focusing it; true means every check passed, and an exception also gives
     * false.
     */
    public boolean validateNomineeForm() {
        try {
            if (binding.edAddressLine1.getText().toString().isEmpty()) {
                binding.edAddressLine1.setErrorText(getString(R.string.valid_address));
                AppUtils.focusView(binding.edAddressLine1);
                return false;
            } else if (AppUtils.containsInvalidChars(binding.edAddressLine1.getText().toString())) {
                binding.edAddressLine1.setErrorText(getString(R.string.special_characters_not_allowed_address));
                AppUtils.focusView(binding.edAddressLine1);
                return false;
            } else {

                if (!binding.edAddressLine2.getText().toString().isEmpty() && AppUtils.containsInvalidChars(binding.edAddressLine2.getText().toString())) {
                    binding.edAddressLine2.setErrorText(getString(R.string.special_characters_not_allowed_address));
                    AppUtils.focusView(binding.edAddressLine2);
                    return false;
                } else if (!binding.edAddressLine3.getText().toString().isEmpty() && AppUtils.containsInvalidChars(binding.edAddressLine3.getText().toString())) {
                    binding.edAddressLine3.setErrorText(getString(R.string.special_characters_not_allowed_address));
                    AppUtils.focusView(binding.edAddressLine3);
                    return false;
                } else {
                    // Empty derived fields show the invalid pin-code message, since only the
                    // pin-code lookup or the fetched address fills them.
                    if (binding.edCity.getText().toString().isEmpty()) {
                        binding.edCity.setErrorText(getString(R.string.invalid_pin));
                        AppUtils.focusView(binding.edCity);
                        return false;
                    } else if (binding.edState.getText().toString().isEmpty()) {
                        binding.edState.setErrorText(getString(R.string.invalid_pin));
                        AppUtils.focusView(binding.edState);
                        return false;
                    } else if (binding.edCountry.getText().toString().isEmpty()) {
                        binding.edCountry.setErrorText(getString(R.string.invalid_pin));
                        AppUtils.focusView(binding.edCountry);
                        return false;
                    } else if (binding.edPinCode.getText().toString().length() != 6) {
                        binding.edPinCode.setErrorText(getString(R.string.valid_pin));
                        AppUtils.focusView(binding.edPinCode);
                        return false;
                    } else if (!androidx.media3.common.util.a_2.isTenDigitNumber(binding.edNomineeMobileNumber.getText().toString())) {
                        binding.edNomineeMobileNumber.setErrorText(getString(R.string.phone_err));
                        AppUtils.focusView(binding.edNomineeMobileNumber);
                        return false;
                    } else if (binding.edNomineeMobileNumber.getText().startsWith("0") || binding.edNomineeMobileNumber.getText().startsWith("1")
                            || binding.edNomineeMobileNumber.getText().startsWith("2") || binding.edNomineeMobileNumber.getText().startsWith("3")
                            || binding.edNomineeMobileNumber.getText().startsWith("4") || binding.edNomineeMobileNumber.getText().startsWith("5")) {
                        binding.edNomineeMobileNumber.setErrorText(getString(R.string.valid_phone_err));
                        AppUtils.focusView(binding.edNomineeMobileNumber);
                        return false;
                    } else if (binding.edNomineeMobileNumber.getText().equalsIgnoreCase("0000000000") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("1111111111")
                            || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("2222222222") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("3333333333")
                            || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("4444444444") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("5555555555")
                            || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("6666666666") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("7777777777")
                            || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("8888888888") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("9999999999")) {
                        binding.edNomineeMobileNumber.setErrorText(getString(R.string.valid_phone_err));
                        AppUtils.focusView(binding.edNomineeMobileNumber);
                        return false;
                    } else if (!androidx.media3.common.util.a_2.isTenDigitNumber(binding.edNomineePhoneNumber.getText().toString())) {
                        binding.edNomineePhoneNumber.setErrorText(getString(R.string.phone_err));
                        return false;
                    } else if (binding.edNomineePhoneNumber.getText().startsWith("0") || binding.edNomineePhoneNumber.getText().startsWith("1")
                            || binding.edNomineePhoneNumber.getText().startsWith("2") || binding.edNomineePhoneNumber.getText().startsWith("3")
                            || binding.edNomineePhoneNumber.getText().startsWith("4") || binding.edNomineePhoneNumber.getText().startsWith("5")) {
                        binding.edNomineePhoneNumber.setErrorText(getString(R.string.valid_phone_err));
                        return false;
                    } else if (binding.edNomineePhoneNumber.getText().equalsIgnoreCase("0000000000") || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("1111111111")
                            || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("2222222222") || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("3333333333")
                            || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("4444444444") || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("5555555555")
                            || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("6666666666") || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("7777777777")
                            || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("8888888888") || binding.edNomineePhoneNumber.getText().equalsIgnoreCase("9999999999")) {
                        binding.edNomineePhoneNumber.setErrorText(getString(R.string.valid_phone_err));
                        return false;
                    } else {

                        // The second test can only be true for an empty field, since a non-empty
                        // invalid address is caught first, so a missing email gets its own
                        // message; the 30-character limit is checked last.
                        if (!binding.edNomineeEmailID.getText().toString().isEmpty() &&
                                !androidx.media3.common.util.a_2.isValidEmail(binding.edNomineeEmailID.getText())) {
                            binding.edNomineeEmailID.setErrorText(getString(R.string.valid_string_email));
                            AppUtils.focusView(binding.edNomineeEmailID);
                            return false;
                        } else if (!androidx.media3.common.util.a_2.isValidEmail(binding.edNomineeEmailID.getText())) {
                            binding.edNomineeEmailID.setErrorText(getString(R.string.valid_email));
                            AppUtils.focusView(binding.edNomineeEmailID);
                            return false;
                        } else if (binding.edNomineeEmailID.getText().length() > 30) {
                            binding.edNomineeEmailID.setErrorText(getString(R.string.validation_email_30_chars));
                            AppUtils.focusView(binding.edNomineeEmailID);
                            return false;
                        }
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 44 is handled; on a grant, location is requested again after the
        // helper confirms permission, and a denial or empty result shows the permission dialog.
        if (requestCode == 44) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(requireActivity());
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog((androidx.appcompat.app.AppCompatActivity) requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPointChanged(double latitude, double longitude) {
        // Only stores the fix; a submission still waits for the next call to submitNomineeDetails.
        this.latitude = latitude;
        this.longitude = longitude;
    }


    // Names GuardianDetailsLoadCallback and GuardianProceedClickListener use for the steps above.
    static void setScreenConfig(NomineeAddressFragment h, String componentNomineeId) { setComponentNomineeId(h, componentNomineeId); }
    static void proceedWithLocationOrSubmit(NomineeAddressFragment h) { submitNomineeDetails(h); }

    // Name ToggleCheckedListener uses for fillAddressFields.
    public void onSameAddressToggled(boolean isChecked) {
        fillAddressFields(isChecked);
    }
}
