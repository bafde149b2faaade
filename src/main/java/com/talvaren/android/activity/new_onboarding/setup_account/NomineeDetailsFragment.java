/*
 * Collects a nominee's address and contact details during onboarding and sends them with the
 * nominee request passed in the fragment arguments. onCreate reads the config id and the arguments
 * and asks for a location fix. onCreateView binds the form, attaches the helper listeners and
 * fetches the user's saved address. startKycSubmission waits for a fix, then either runs the KYC
 * component check when no component id is configured, or builds the request and posts it. Replies
 * come back through onError2, which switches on the endpoint path, and failures come through
 * onComplete, which resends the KYC post up to two times.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.application.ApplicationResponse;
import app.callback4.PointListener;
import app.location.LocationResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.AddressFormBinding;
import nominee2.NomineeDetails;
import nominee2.NomineeRequest;

public class NomineeDetailsFragment extends Fragment implements ApiCallback, PointListener {
    /**
     * Null until onCreateView runs. Every UI step below dereferences it inside a try block.
     */
    private AddressFormBinding binding;
    private RestRepository repository;
    private LocationHelper locationHelper;
    /**
     * Both stay null until onPointChanged stores a fix. startKycSubmission reads both null as no
     * fix yet, and buildNomineeRequest leaves the request coordinates untouched while they are
     * null.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Last successful v1/user_address/ reply, read by fillAddressFields when the saved address is
     * asked for.
     */
    private LocationResponse userAddressResponse;
    /**
     * Set when fillAddressFields had to refetch the address, so that the reply in onError2 fills
     * the form instead of only being cached.
     */
    private boolean isAdressRetryAPICall = false;

    /**
     * Config id for the nominee component. When it is null or empty, startKycSubmission runs the
     * KYC component check instead of posting.
     */
    private String componentNomineeId;

    public static final int DEFAULT_ZERO = 0;

    /**
     * Request received under nominee_data. buildNomineeRequest edits this one object in place for
     * every post and resend, and it stays null when the argument is absent.
     */
    private NomineeRequest yesBankNomineeDetailsUpdate;
    private boolean isNomineeOlderThan18 = false;
    /**
     * Number of KYC resends made by onComplete for the current submission. Any KYC reply handled
     * in onError2 and the final failure reset it to 0.
     */
    private int retryCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The repository has to exist before onCreateView calls getUserAddress, and onCreate runs
        // first in the fragment lifecycle.
        try {

            // Read nominee component config id
            componentNomineeId = DashboardNavigator.getConfigValue("nominee_details");

            // Init RestRepository (needed for API calls)
            repository = RestRepository.getInstance();

            // Read passed arguments
            readNomineeArguments();

            // Set up location helper and request location if permissions are granted
            try {
                // The fragment is passed as the PointListener, so fixes land in onPointChanged.
                // Location is requested here only when permission is already held.
                // startKycSubmission requests again when no fix has arrived.
                locationHelper = new LocationHelper(requireActivity(), this);
                if (locationHelper.checkPermissions()) {
                    locationHelper.requestLocation(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each key keeps its field default when absent: null for the request and false for the age
     * flag. A value of the wrong type throws at the cast and is caught, leaving the field
     * unchanged.
     */
    public void readNomineeArguments() {
        try {
            if (getArguments() != null && getArguments().containsKey("nominee_data")) {
                yesBankNomineeDetailsUpdate = (NomineeRequest) getArguments().getSerializable("nominee_data");
            }

            if (getArguments() != null && getArguments().containsKey("isNomineeOlderThan18")) {
                isNomineeOlderThan18 = getArguments().getBoolean("isNomineeOlderThan18", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_nominee_details, container, false);

        binding = AddressFormBinding.bind(view);

        try {
            // ---------------- UI SETUP ----------------
            setupUIComponents();

            // ---------------- REST CALL: GET USER ADDRESS ----------------
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            // The overlay shown just before this call is hidden by onError2 or onComplete when the
            // request answers. On first load the reply is only cached, and the form is filled
            // later through fillAddressFields.
            repository.getUserAddress(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return binding.getRoot();
    }

    private void setupUIComponents() {
        try {
            // Sync address fields when the checkbox state changes
            binding.nomineeAddressCheckBox.setOnCheckedChangeListener(new AddressSyncCheckListener(this));

            // PIN code listener
            binding.edPinCode.addTextWatcher(new PinCodeTextWatcher(this));

            // Set up Proceed Button Listener
            binding.buttonProceed.setOnClickListener(new ProceedClickListener(this));
            // City, state and country are read-only. They are filled from the PIN code reply or
            // the saved address, and validateInputs rejects them while empty.
            binding.edCity.disableInput();
            binding.edCity.showTextView();
            binding.edState.disableInput();
            binding.edState.showTextView();
            binding.edCountry.disableInput();
            binding.edCountry.showTextView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Checks fields top to bottom and stops at the first failure, showing that field's error and
     * moving focus to it. Returns true only when every check passes, and any exception counts as a
     * failure.
     */
    public boolean validateInputs() {
        try {
            // The first address line is required. The second and third are optional and are
            // checked for invalid characters only when filled.
            if (binding.edAddressLine1.getText().toString().isEmpty()) {
                binding.edAddressLine1.setErrorText(getString(R.string.valid_address));
                AppUtils.focusView(binding.edAddressLine1);
                return false;
            } else if (AppUtils.containsInvalidChars(binding.edAddressLine1.getText().toString())) {
                binding.edAddressLine1.setErrorText(getString(R.string.special_characters_not_allowed_address));
                AppUtils.focusView(binding.edAddressLine1);
                return false;
            } else if (!binding.edAddressLine2.getText().toString().isEmpty() && AppUtils.containsInvalidChars(binding.edAddressLine2.getText().toString())) {
                binding.edAddressLine2.setErrorText(getString(R.string.special_characters_not_allowed_address));
                AppUtils.focusView(binding.edAddressLine2);
                return false;
            } else if (!binding.edAddressLine3.getText().toString().isEmpty() && AppUtils.containsInvalidChars(binding.edAddressLine3.getText().toString())) {
                binding.edAddressLine3.setErrorText(getString(R.string.special_characters_not_allowed_address));
                AppUtils.focusView(binding.edAddressLine3);
                return false;
            } else if (binding.edCity.getText().toString().isEmpty()) {
                // An empty city, state or country means no PIN reply or saved address filled it,
                // so that field shows the invalid PIN message.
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
                // Only the PIN length is checked here, and it must be exactly 6 characters, so 5
                // or 7 fail.
                binding.edPinCode.setErrorText(getString(R.string.valid_pin));
                AppUtils.focusView(binding.edPinCode);
                return false;
            } else if (!androidx.media3.common.util.a_2.isTenDigitNumber(binding.edNomineeMobileNumber.getText().toString())) {
                binding.edNomineeMobileNumber.setErrorText(getString(R.string.phone_err));
                AppUtils.focusView(binding.edNomineeMobileNumber);
                return false;
            } else if (binding.edNomineeMobileNumber.getText().startsWith("0") || binding.edNomineeMobileNumber.getText().startsWith("1") ||
                    binding.edNomineeMobileNumber.getText().startsWith("2") || binding.edNomineeMobileNumber.getText().startsWith("3") ||
                    binding.edNomineeMobileNumber.getText().startsWith("4") || binding.edNomineeMobileNumber.getText().startsWith("5")) {
                // Numbers starting with 0 to 5 are rejected, so only a leading 6 to 9 passes. For
                // example, 5123456789 fails here while 9123456789 goes on.
                binding.edNomineeMobileNumber.setErrorText(getString(R.string.valid_phone_err));
                AppUtils.focusView(binding.edNomineeMobileNumber);
                return false;
            } else if (binding.edNomineeMobileNumber.getText().equalsIgnoreCase("0000000000") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("1111111111") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("2222222222") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("3333333333") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("4444444444") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("5555555555") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("6666666666") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("7777777777") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("8888888888") || binding.edNomineeMobileNumber.getText().equalsIgnoreCase("9999999999")) {
                // Rejects a number made of ten repeats of one digit. After the leading-digit
                // check, only 6666666666 to 9999999999 can still reach this branch.
                binding.edNomineeMobileNumber.setErrorText(getString(R.string.valid_phone_err));
                AppUtils.focusView(binding.edNomineeMobileNumber);
                return false;
            } else if (!binding.edNomineeEmailID.getText().toString().isEmpty() && !androidx.media3.common.util.a_2.isValidEmail(binding.edNomineeEmailID.getText())) {
                binding.edNomineeEmailID.setErrorText(getString(R.string.valid_string_email));
                AppUtils.focusView(binding.edNomineeEmailID);
                return false;
            } else if (!androidx.media3.common.util.a_2.isValidEmail(binding.edNomineeEmailID.getText())) {
                // Past the branch before, only an empty field can fail here, and it gets the
                // separate valid_email message.
                binding.edNomineeEmailID.setErrorText(getString(R.string.valid_email));
                AppUtils.focusView(binding.edNomineeEmailID);
                return false;
            } else if (binding.edNomineeEmailID.getText().length() > 30) {
                // Caps the email at 30 characters, so a 31-character address fails even when its
                // format passes.
                binding.edNomineeEmailID.setErrorText(getString(R.string.validation_email_30_chars));
                AppUtils.focusView(binding.edNomineeEmailID);
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }



    public void startKycSubmission() {
            try {
                // onPointChanged sets both coordinates together, so both null means no fix yet. In
                // that case a location request is made and nothing is sent, and submission has to
                // be started again once a fix arrives.
                if (latitude == null && longitude == null) {
                    try {
                        if (locationHelper != null) {
                            locationHelper.requestLocation(requireActivity());
                        } else {
                            locationHelper = new LocationHelper(requireActivity(), this);
                            locationHelper.requestLocation(requireActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a configured component id, the KYC component check runs first, with
                    // NomineeKycListener given this fragment for its reply.
                    if (componentNomineeId == null || componentNomineeId.isEmpty()) {
                        // ---------------- REST CALL: CHECK COMPONENT STATUS ----------------
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        NomineeKycListener newBankConfirmationDialog = new NomineeKycListener(this);
                        KycComponentManager.getInstance().checkKycComponents(newBankConfirmationDialog);

                    } else {
                        // ---------------- REST CALL: POST NOMINEE DETAILS (BUILT HERE) ----------------
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        // The reply to this post goes to the v1/yes_bank_kyc/ case of onError2, or
                        // on failure to the resend path in onComplete.
                        com.google.gson.JsonObject request = buildNomineeRequest(false);
                        repository.postToUrl(this, request, "v1/yes_bank_kyc/");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


    }

    /**
     * Copies the form into the shared nominee request and turns it into a Gson JsonObject.
     * isRetryScenario is true only for resends from onComplete. Form values are read afresh on
     * each call, so a resend sends what the form holds at that moment.
     */
    public com.google.gson.JsonObject buildNomineeRequest(boolean isRetryScenario) {
        try {

            // --------------- Nominee Details ---------------
            yesBankNomineeDetailsUpdate.setScreenType("nominee_details");
            yesBankNomineeDetailsUpdate.setComponentId(componentNomineeId);
            yesBankNomineeDetailsUpdate.setNomineeDocument();

            yesBankNomineeDetailsUpdate.setRetry(isRetryScenario);
            // Coordinates and the device IP are written only when present, so a missing value
            // leaves whatever the request already held.
            if (latitude != null) {
                yesBankNomineeDetailsUpdate.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                yesBankNomineeDetailsUpdate.setLongitude(String.valueOf(longitude));
            }
            String deviceIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!deviceIp.isEmpty()) {
                yesBankNomineeDetailsUpdate.setCustomerIp(deviceIp);
            }
            // The details object is taken from the request itself and set back on it once filled.
            NomineeDetails nomineeDetails = yesBankNomineeDetailsUpdate.getData();
            nomineeDetails.setCountry(binding.edCountry.getText().toString());
            nomineeDetails.setAddressLine1(binding.edAddressLine1.getText().toString());
            // Empty optional lines are set to null instead of empty strings, and Gson leaves null
            // fields out of the tree by default.
            if (!binding.edAddressLine2.getText().toString().isEmpty()) {
                nomineeDetails.setAddressLine2(binding.edAddressLine2.getText().toString());
            } else {
                nomineeDetails.setAddressLine2(null);
            }
            if (!binding.edAddressLine3.getText().toString().isEmpty()) {
                nomineeDetails.setAddressLine3(binding.edAddressLine3.getText().toString());
            } else {
                nomineeDetails.setAddressLine3(null);
            }
            nomineeDetails.setTownOrCity(binding.edCity.getText().toString());
            nomineeDetails.setState(binding.edState.getText().toString());
            nomineeDetails.setZipCode(binding.edPinCode.getText().toString());
            nomineeDetails.setPhoneNumber(binding.edNomineeMobileNumber.getText().toString());
            nomineeDetails.setEmailId(binding.edNomineeEmailID.getText().toString());
            nomineeDetails.clearSkipNominee();
            yesBankNomineeDetailsUpdate.setNomineeDetails(nomineeDetails);
            com.google.gson.Gson json = new com.google.gson.Gson();
            return (com.google.gson.JsonObject) json.toJsonTree(yesBankNomineeDetailsUpdate);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Receives replies for all three endpoints and chooses the case by the path in containerClass.
     * The overlay is hidden first for every path, and a null path fails at the switch and is
     * caught by the outer block.
     */
    @Override
    public void onError2(Object response, String containerClass) {
        try {
            // Hide progress bar on any response
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (containerClass) {
                case "v1/user_address/":
                    // Process User Address Details API response
                    try {
                        LocationResponse obj = (LocationResponse) response;
                        if (obj != null && obj.isSuccess()
                                && obj.getData() != null) {
                            // The reply is always cached, but it fills the form only when
                            // fillAddressFields asked for it after finding no cached address.
                            userAddressResponse = obj;
                            if (isAdressRetryAPICall) {
                                fillAddressFields(binding.nomineeAddressCheckBox.isChecked());
                            }
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.aadhar_address_not_available), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v1/validate_pincode/":
                    // Process PinCode validation response
                    try {
                        LocationResponse obj = (LocationResponse) response;
                        // A PIN reply counts only when isSuccess is true and the error code equals
                        // SUCCESS_CODE. A reply missing any of city, state or country is treated
                        // as an invalid PIN, which clears all three.
                        if (obj != null && obj.isSuccess()
                                && obj.getData() != null
                                && obj.getErrorStatus() != null
                                && obj.getErrorStatus().getCode() != null
                                && obj.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            if (obj.getData().getCity() != null &&
                                    obj.getData().getState() != null &&
                                    obj.getData().getCountry() != null) {
                                binding.edCity.setText(obj.getData().getCity());
                                binding.edState.setText(obj.getData().getState());
                                binding.edCountry.setText(obj.getData().getCountry());
                            } else {
                                showInvalidPinError();
                            }
                        } else {
                            showInvalidPinError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    // Process Update User Details API response
                    try {
                        if (response != null) {
                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // The KYC reply is parsed again from its string form into
                            // ApplicationResponse with Gson.
                            ApplicationResponse obj = gson.fromJson(response.toString(), ApplicationResponse.class);
                            if (obj != null && obj.getStatus()
                                    && obj.getData() != null
                                    && obj.getErrorStatus() != null
                                    && obj.getErrorStatus().getCode() != null
                                    && obj.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                // Success resets the resend count and calls navigateToScreen with
                                // review_all_details_screen on the host. The cast needs the host
                                // to be OnboardingMainActivity, and any other host throws into the
                                // catch.
                                retryCount =0;
                                ((OnboardingMainActivity) requireActivity()).navigateToScreen("review_all_details_screen", new Bundle());
                            }else {
                                if (obj != null && obj.getErrorStatus() != null && obj.getErrorStatus().getCode() != null) {
                                    retryCount = 0;
                                    // The retry code gets a message built with the Proceed
                                    // button's current label. Other codes show the server message,
                                    // and a reply without a code falls back to the generic error.
                                    if (obj.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                        AppUtils.handleErrorCode(requireActivity(), obj.getErrorStatus().getCode(), 0, getString(R.string.retry_error_message,binding.buttonProceed.getText().toString()));
                                    } else {
                                        AppUtils.handleErrorCode(requireActivity(), obj.getErrorStatus().getCode(), 0, obj.getMessage());
                                    }
                                } else {
                                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                                }
                            }
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles failures reported for a request. The network message is checked first, so a lost
     * connection is never resent. An address failure shows a toast, and a KYC failure is resent
     * while fewer than two resends have been made.
     */
    @Override
    public void onComplete(String message, String containerClass) {

        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                if (null != requireActivity() && isAdded()) {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
                }
            } else if (containerClass.equalsIgnoreCase("v1/user_address/")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                Toast.makeText(requireActivity(), getString(R.string.aadhar_address_not_available), Toast.LENGTH_SHORT).show();
            } else if (retryCount < 2 && containerClass.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                // Retry the KYC submission, flagged as a retry
                retryCount++;
                // Worked count: the first failure moves 0 to 1 and resends, and the second moves 1
                // to 2 and resends. The third finds 2, falls to the else branch, resets to 0 and
                // shows the generic error. The overlay stays visible during resends.
                com.google.gson.JsonObject request = buildNomineeRequest(true);
                repository.postToUrl(NomineeDetailsFragment.this, request, "v1/yes_bank_kyc/");
            } else {
                retryCount = 0;
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                if (null != requireActivity() && isAdded()) {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPointChanged(double lat, double log) {
        // Stores the fix only. It does not restart a submission that was waiting on location.
        latitude = lat;
        longitude = log;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            // Only request code 44 is handled. An empty grantResults counts as a denial and shows
            // the permission dialog.
            if (requestCode == 44) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationHelper.checkPermissions()) {
                        locationHelper.requestLocation(requireActivity());
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog((androidx.appcompat.app.AppCompatActivity) requireActivity());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

/**
 * Helper method to show Invalid Pin Code specific error on the CustomEditText.
 */
            public void showInvalidPinError() {
        // Marks the PIN field invalid and clears city, state and country, so validateInputs blocks
        // submission until a valid PIN reply fills them again. Exceptions are rethrown unchecked,
        // and the caller in onError2 catches them.
        try {
            binding.edPinCode.setErrorText(getString(R.string.invalid_pin));
            binding.edCity.setText("");
            binding.edState.setText("");
            binding.edCountry.setText("");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Helper method to fill/empty all address text fields.
 */
            public void fillAddressFields(boolean fillOrEmpty) {
        // true fills the form from the cached address. When nothing is cached, it refetches and
        // lets onError2 fill the form on reply. false clears all seven address fields, PIN
        // included.
        try {
            if (fillOrEmpty) {
                // Fill fields from userAddressResponse
                if (userAddressResponse != null && userAddressResponse.getData() != null) {
                    if (userAddressResponse.getData().getCity() != null)
                        binding.edCity.setText(userAddressResponse.getData().getCity());
                    if (userAddressResponse.getData().getState() != null)
                        binding.edState.setText(userAddressResponse.getData().getState());
                    if (userAddressResponse.getData().getCountry() != null)
                        binding.edCountry.setText(userAddressResponse.getData().getCountry());
                    if (userAddressResponse.getData().getPinCode() != null)
                        binding.edPinCode.setText(userAddressResponse.getData().getPinCode());
                    if (userAddressResponse.getData().getAddress() != null) {
                        String address = userAddressResponse.getData().getAddress();
                        // First 34 characters
                        if (address != null && address.length() > 0) {
                            // The address is cut into pieces of at most 34, 35 and unlimited
                            // characters, each sanitized after the cut. For a 50-character
                            // address, the first line gets indices 0 to 33 and the second gets 34
                            // to 49. The third line is not touched, so it keeps any earlier text.
                            binding.edAddressLine1.setText(AppUtils.sanitizeString(address.substring(0, Math.min(34, address.length()))));
                        }
                        // Next characters (34 to 69)
                        if (address != null && address.length() > 34) {
                            binding.edAddressLine2.setText(AppUtils.sanitizeString(address.substring(34, Math.min(69, address.length()))));
                        }
                        // Remaining characters (after 69)
                        if (address != null && address.length() > 69) {
                            binding.edAddressLine3.setText(AppUtils.sanitizeString(address.substring(69, address.length())));
                        }
                    }
                } else {
                    // ---------------- REST CALL: GET USER ADDRESS ----------------
                    isAdressRetryAPICall = true;
                    try {
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        repository.getUserAddress(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Empty all text fields
                binding.edAddressLine1.setText("");
                binding.edAddressLine2.setText("");
                binding.edAddressLine3.setText("");
                binding.edCity.setText("");
                binding.edState.setText("");
                binding.edCountry.setText("");
                binding.edPinCode.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // static accessors used by this screen's helper listener classes
    static void setComponentNomineeId(NomineeDetailsFragment h, String a0) { h.componentNomineeId = a0; }
    /**
     * Package-level static accessors give the helper listener classes access to private state.
     * getBinding returns null before onCreateView runs.
     */
    static AddressFormBinding getBinding(NomineeDetailsFragment h) { return h.binding; }
    static RestRepository getRepository(NomineeDetailsFragment h) { return h.repository; }
    static boolean isNomineeOlderThan18(NomineeDetailsFragment h) { return h.isNomineeOlderThan18; }
    static NomineeRequest getYesBankNomineeDetailsUpdate(NomineeDetailsFragment h) { return h.yesBankNomineeDetailsUpdate; }
    /**
     * Lets a helper class start submission, with the same wait for a location fix as the instance
     * method.
     */
    static void startKycSubmission(NomineeDetailsFragment h) { h.startKycSubmission(); }

    // Initial value read by AddressSyncCheckListener, as NomineeAddressFragment declares it.
    public static final int INITIAL_VALUE = 0;
}
