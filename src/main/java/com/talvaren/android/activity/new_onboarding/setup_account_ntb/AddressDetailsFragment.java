/*
 * Collects a residence type and a permanent address on an onboarding screen and submits them to a
 * KYC endpoint. When the view is created it asks for the device location, sets up a two-column
 * grid of residence types, and loads the types and any saved address through the shared
 * RestRepository. Parsed responses come back through onError2 and failures through onComplete, and
 * both pick their branch by endpoint path. Location updates arrive through onPointChanged and
 * supply the latitude and longitude sent with the request. Static accessors at the end give the
 * helper listener classes access to selection, validation and submission.
 */
package com.talvaren.android.activity.new_onboarding.setup_account_ntb;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.adapter.ResidentialTypeAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.GridSpacingItemDecoration;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.callback4.PointListener;
import app.binding.AddressFormBinding2;
import app.bank2.BankAccountItem;
import app.bank2.BankAccountList;
import app.info.AdditionalInfoUpdateRequest;
import app.info.PermanentAddress;
import app.info.ResidenceDetails;
import app.stage3.StageResponse;
import app.location.LocationResponse;

/**
 * Acts as its own REST callback and location listener, so every repository call and the
 * LocationHelper report back into this instance.
 */
public class AddressDetailsFragment extends Fragment implements ApiCallback, PointListener {
    String componentId;
    AddressFormBinding2 binding;
    private RestRepository repository;
    private String residentialType;
    private LocationHelper getCurrentLocation;
    /**
     * A value of -1 means no residence type is chosen yet. validateAddressDetails refuses to pass
     * while it is negative, and buildRequestBody uses it as an index into residentialTypeList.
     */
    private int selectedResidentialIDPosition = -1;
    private LocationResponse userAddressResponse;
    private ResidentialTypeAdapter residentialTypeAdapter;
    /**
     * Taken from the "requestCode" argument, or left at 0. It is handed to
     * AppUtils.handleErrorCode when the KYC submission returns an error code.
     */
    private int requestCode;
    /**
     * These are boxed so that null can mean no location fix has arrived yet.
     */
    private Double latitude, longitude;
    /**
     * Counts automatic resends of the KYC post after a failure. It is reset to 0 whenever the
     * attempt sequence ends.
     */
    private int retryCount = 0;
    private ViewMoreBottomSheet viewMoreFragment;
    /**
     * The adapter holds this same list instance, so onError2 can add items to it and then notify
     * the adapter.
     */
    private ArrayList<BankAccountItem> residentialTypeList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AddressFormBinding2.inflate(inflater, container, false);

        try {
            // The containsKey check keeps requestCode at 0 when the argument is absent.
            if (getArguments() != null && getArguments().containsKey("requestCode")) {
                requestCode = getArguments().getInt("requestCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The location request starts as early as possible so a fix is more likely to be ready
            // by the time the user submits.
            startLocationFetch();
            binding.rvSelectionAddressType.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
            binding.rvSelectionAddressType.addItemDecoration(new GridSpacingItemDecoration(2));
            // The adapter is given the current list reference, which onError2 fills in place
            // later.
            residentialTypeAdapter = new ResidentialTypeAdapter(requireActivity(), residentialTypeList, new ResidentialOptionListener(this));
            binding.rvSelectionAddressType.setAdapter(residentialTypeAdapter);
            // The reload button belongs to the error layout that load failures reveal.
            binding.layoutSomethingWrongReload.buttonReload.setOnClickListener(new ConfirmClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.btnProceed.setOnClickListener(new SubmitClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The overlay is shown once for both requests, and each response branch hides it
            // again.
            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            // onCreate replaces the list, so it is empty the first time. A view recreated later on
            // the same fragment instance keeps the loaded types and skips this call.
            if (residentialTypeList.isEmpty()) {
                repository.getResidenceTypes(AddressDetailsFragment.this);
            }
            // The saved address is requested every time the view is created, unlike the residence
            // types.
            repository.getUserAddress(AddressDetailsFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the repository is already set when onCreateView
        // makes its calls.
        repository = RestRepository.getInstance();
        residentialTypeList = new ArrayList<>();
        // When this config value is null or empty, submitAddressDetails goes through
        // KycComponentManager instead of posting directly.
        componentId = DashboardNavigator.getConfigValue("additional_info_update");
    }

    void hideResidentialTypeError() {
        try {
            binding.tvSelectionAddressTypeError.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An existing LocationHelper is reused. A new one is built with this fragment as its point
     * listener.
     */
    void startLocationFetch() {
        try {
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(requireActivity());
            } else {
                getCurrentLocation = new LocationHelper(requireActivity(), this);
                getCurrentLocation.requestLocation(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 44 is handled here. Results for any other code are ignored.
        if (requestCode == 44) {
            try {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // The permission is checked again through the helper before location is
                    // requested.
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(requireActivity());
                    }
                } else {
                    // An empty result or a denial shows the permission-required dialog instead.
                    AppUtils.showPermissionRequiredDialog((AppCompatActivity) requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles parsed responses for the three endpoints this screen calls. A path that matches no
     * case falls through the switch and does nothing.
     */
    @Override
    public void onError2(Object response, String endurl) {
        try {
            switch (endurl) {
                case "v1/residence_type":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    BankAccountList bankAccountList = (BankAccountList) response;
                    // Items are appended only when the response has a true status and a non-empty
                    // data list. Anything else reveals the reload layout.
                    if (bankAccountList != null && bankAccountList.isStatus() && bankAccountList.getData() != null && bankAccountList.getData().size() > 0) {
                        residentialTypeList.addAll(bankAccountList.getData());
                        residentialTypeAdapter.notifyDataSetChanged();
                    } else {
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                    }
                    break;
                case "v1/user_address/":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    userAddressResponse = (LocationResponse) response;
                    // A missing or failed address response leaves the fields empty for the user to
                    // fill in, and no error layout is shown.
                    if (userAddressResponse != null && userAddressResponse.isSuccess() && userAddressResponse.getData() != null) {
                        binding.edCity.setText(userAddressResponse.getData().getCity());
                        binding.edState.setText(userAddressResponse.getData().getState());
                        binding.edCountry.setText(userAddressResponse.getData().getCountry());
                        binding.edPinCode.setText(userAddressResponse.getData().getPincode());
                        // Only the street address is passed through AppUtils.sanitizeString. The
                        // other fields are set exactly as received.
                        binding.edAddress.setText(AppUtils.sanitizeString(userAddressResponse.getData().getAddress()));
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    if (response != null) {
                        StageResponse stageResponseModel;
                        // The raw response is turned back into text with toString and parsed with
                        // Gson as a StageResponse.
                        stageResponseModel = new Gson().fromJson(response.toString(), StageResponse.class);
                        // Success needs both a true status and an error code equal to
                        // SUCCESS_CODE, compared without regard to case.
                        if (stageResponseModel != null && stageResponseModel.getStatus() &&
                                stageResponseModel.getErrorStatus() != null && stageResponseModel.getErrorStatus().getErrorCode() != null &&
                                stageResponseModel.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;
                            Toast.makeText(requireActivity(), "" + stageResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
                            // Navigate to Nominee Screen after successful submission
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("nominee_screen", new Bundle());
                        } else if (stageResponseModel != null && stageResponseModel.getErrorStatus() != null &&
                                stageResponseModel.getErrorStatus().getErrorCode() != null) {
                            retryCount = 0;
                            // For the retry code, the message includes the current button label.
                            // For example, a button reading "Proceed" is inserted into
                            // retry_error_message.
                            if (stageResponseModel.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                String buttonName = binding.btnProceed.getText().toString();
                                AppUtils.handleErrorCode(requireActivity(), stageResponseModel.getErrorStatus().getErrorCode(), requestCode,
                                        getString(R.string.retry_error_message, buttonName));
                            } else {
                                AppUtils.handleErrorCode(requireActivity(), stageResponseModel.getErrorStatus().getErrorCode(), requestCode, stageResponseModel.getMessage());
                            }
                        } else {
                            // A parsed response with no error code shows the generic error with
                            // request code 0 and an empty message.
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    } else {
                        // A null response shows the same generic error.
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String status, String endurl) {
        // The overlay is hidden before branching. The retry branch below posts again without
        // showing it.
        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
        try {
            // The status text is compared without regard to case. A match shows the network-retry
            // error whatever the endpoint.
            if (status.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE_RETRY, 0, status);
            } else {
                switch (endurl) {
                    case "v1/yes_bank_kyc/":
                        // Retry the submission up to two times before showing an error
                        if (retryCount < 2) {
                            // With the limit of 2, a first failure raises the count from 0 to 1
                            // and resends, and a second raises it to 2 and resends. A third
                            // failure reaches the else branch, so there are three attempts in
                            // total.
                            this.retryCount = this.retryCount + 1;
                            // Resends build a fresh body with isRetry set to true, reading the
                            // fields as they are on screen at that moment.
                            repository.postToUrl(AddressDetailsFragment.this, buildRequestBody(true), "v1/yes_bank_kyc/");
                        } else {
                            // Resetting the count lets a later manual submit get its full set of
                            // retries again.
                            retryCount = 0;
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, status);
                        }
                        break;
                    case "v1/user_address/":
                        // A failed address or residence-type load reveals the reload layout so the
                        // user can fetch again.
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                    case "v1/residence_type":
                        binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the KYC JSON body. submitAddressDetails passes false and the retry path in onComplete
     * passes true.
     */
    JsonObject buildRequestBody(boolean isRetry) {
        JsonObject payload = null;
        try {
            AdditionalInfoUpdateRequest request = new AdditionalInfoUpdateRequest();
            request.setComponentId(componentId);
            request.setDocumentToAdditionalInfoUpdate();
            request.setScreenTypeToAdditionalInfoUpdate();
            request.setRetry(isRetry);
            // Coordinates are set only when known; otherwise the request keeps whatever default it
            // has.
            if (latitude != null) {
                request.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                request.setLongitude(String.valueOf(longitude));
            }
            // The IP is added only when the returned string is non-empty.
            String customerIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!customerIp.isEmpty()) {
                request.setCustomerIp(customerIp);
            }
            ResidenceDetails data = new ResidenceDetails();
            // This depends on a validated selection. An index of -1 would throw here and send
            // control to the catch block.
            data.setResidenceType(residentialTypeList.get(selectedResidentialIDPosition).getId());
            PermanentAddress permanentAddress = new PermanentAddress();
            permanentAddress.setAddress(binding.edAddress.getText().toString());
            permanentAddress.setCity(binding.edCity.getText().toString());
            permanentAddress.setState(binding.edState.getText().toString());
            permanentAddress.setCountry(binding.edCountry.getText().toString());
            permanentAddress.setZipCode(binding.edPinCode.getText().toString());
            data.setPermanentAddress(permanentAddress);
            request.setData(data);
            // The request is converted to a Gson tree and cast to JsonObject for the repository
            // post.
            payload = (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception exception) {
            // On any exception, the payload is whatever this helper returns when given the
            // exception.
            payload = androidx.activity.b_2.printStackTraceAndNewJson(exception);
        }
        return payload;
    }

    /**
     * Each update overwrites the previous point, so the body always carries the most recent fix.
     */
    @Override
    public void onPointChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Re-requests only the data that is still missing, after hiding the reload layout.
     */
    void fetchInitialData() {
        try {
            binding.layoutSomethingWrongReload.constraintMain.setVisibility(View.GONE);
            // The residence types are fetched only when the list is null or empty, so a successful
            // earlier load is not repeated.
            if (residentialTypeList == null || residentialTypeList.size() == 0) {
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getResidenceTypes(AddressDetailsFragment.this);
            }
            // The address is refetched when there is no response yet or it had no data.
            if (userAddressResponse == null || userAddressResponse.getData() == null) {
                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                repository.getUserAddress(AddressDetailsFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows an error on
     * that field and focuses it. It returns true only when every check passes, and false if an
     * exception is thrown.
     */
    boolean validateAddressDetails() {
        boolean isValid = false;
        try {
            if (selectedResidentialIDPosition < 0) {
                // This first check blocks the negative index before buildRequestBody can use it.
                binding.tvSelectionAddressTypeError.setText(getString(R.string.valid_resident_type));
                binding.tvSelectionAddressTypeError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvSelectionAddressType);
            } else if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null
                    && ApplicationData.instance.getSignUpResponse().getData().getOccupation() != null
                    && !ApplicationData.instance.getSignUpResponse().getData().getOccupation().getValue().equalsIgnoreCase("salaried")
                    && !ApplicationData.instance.getSignUpResponse().getData().getOccupation().getValue().equalsIgnoreCase("self_employed")
                    && residentialType.equalsIgnoreCase("company owned")) {
                // A company owned residence is only accepted for salaried or self-employed users
                binding.tvSelectionAddressTypeError.setText(getString(R.string.invalid_resident_type));
                // Occupation values are compared without regard to case. For example, an
                // occupation other than salaried or self_employed, combined with a type of
                // "Company Owned", fails here.
                binding.tvSelectionAddressTypeError.setVisibility(View.VISIBLE);
                AppUtils.focusView(binding.tvSelectionAddressType);
            } else if (binding.edAddress.getText().trim().isEmpty()) {
                // The address is trimmed before the emptiness check, so whitespace alone is
                // rejected. The city, state, country and pin checks below test without trimming.
                binding.edAddress.setErrorText(getString(R.string.valid_address));
                AppUtils.focusView(binding.edAddress);
            } else if (AppUtils.containsInvalidChars(binding.edAddress.getText().toString())) {
                binding.edAddress.setErrorText(getString(R.string.special_characters_not_allowed_address));
                AppUtils.focusView(binding.edAddress);
            } else if (binding.edCity.getText().isEmpty()) {
                binding.edCity.setErrorText(getString(R.string.valid_city));
                AppUtils.focusView(binding.edCity);
            } else if (AppUtils.hasInvalidCharacters(binding.edCity.getText().toString())) {
                binding.edCity.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edCity);
            } else if (binding.edCity.getText().length() > 35) {
                // The limit is 35 characters, so a 36-character city fails.
                binding.edCity.setErrorText(getString(R.string.character_length_35));
                AppUtils.focusView(binding.edCity);
            } else if (binding.edState.getText().toString().isEmpty()) {
                binding.edState.setErrorText(getString(R.string.valid_state));
                AppUtils.focusView(binding.edState);
            } else if (!binding.edState.getText().toString().matches("[a-zA-Z0-9& ]+")) {
                // Only letters, digits, "&" and spaces are allowed. "Tamil Nadu" passes, while
                // "A-B" fails on the hyphen.
                binding.edState.setErrorText(getString(R.string.special_characters_not_allowed_state, "State"));
                AppUtils.focusView(binding.edState);
            } else if (binding.edState.getText().length() > 20) {
                // State is capped at 20 characters, a tighter limit than city or country.
                binding.edState.setErrorText(getString(R.string.character_length_20));
                AppUtils.focusView(binding.edState);
            } else if (binding.edCountry.getText().toString().isEmpty()) {
                binding.edCountry.setErrorText(getString(R.string.valid_country));
                AppUtils.focusView(binding.edCountry);
            } else if (AppUtils.hasInvalidCharacters(binding.edCountry.getText().toString())) {
                binding.edCountry.setErrorText(getString(R.string.special_characters_not_allowed));
                AppUtils.focusView(binding.edCountry);
            } else if (binding.edCountry.getText().length() > 35) {
                // Country shares the 35-character limit used for city.
                binding.edCountry.setErrorText(getString(R.string.character_length_35));
                AppUtils.focusView(binding.edCountry);
            } else if (binding.edPinCode.getText().toString().isEmpty()) {
                // The pin code is only checked for being non-empty. Its length and format are not
                // checked.
                binding.edPinCode.setErrorText(getString(R.string.valid_pin));
                AppUtils.focusView(binding.edPinCode);
            } else {
                isValid = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Takes one of three paths: fetch location when there is none, post directly when componentId
     * is set, or ask KycComponentManager first.
     */
    void submitAddressDetails() {
        try {
            if (this.latitude == null && this.longitude == null) {
                // When both coordinates are null, the only action is to start a location fetch, so
                // nothing is submitted on this call. If either coordinate is set, submission goes
                // ahead.
                startLocationFetch();
            } else {
                if (componentId != null && !componentId.isEmpty()) {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    try {
                        // The first attempt sends isRetry false. Any resends come from onComplete.
                        repository.postToUrl(AddressDetailsFragment.this, buildRequestBody(false), "v1/yes_bank_kyc/");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    // With no componentId, control passes to KycComponentManager with an
                    // AdditionalInfoCallback bound to this fragment. setComponentId is one of the
                    // accessors such a callback can reach.
                    KycComponentManager.getInstance().checkKycComponents(new AdditionalInfoCallback(AddressDetailsFragment.this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the result code must both equal the same value before data is
        // reloaded.
        if (requestCode == 281295 && resultCode == 281295) {
            // Only the missing residence types or address are reloaded.
            fetchInitialData();
        }
    }

    // static accessors used by this screen's helper listener classes
    static void setSelectedResidentialIDPosition(AddressDetailsFragment h, int a0) { h.selectedResidentialIDPosition = a0; }
    static int getSelectedResidentialIDPosition(AddressDetailsFragment h) { return h.selectedResidentialIDPosition; }
    /**
     * Replacing the list changes what buildRequestBody indexes, but the adapter keeps the list it
     * was built with.
     */
    static void setResidentialTypeList(AddressDetailsFragment h, ArrayList<BankAccountItem> a0) { h.residentialTypeList = a0; }
    static ResidentialTypeAdapter getResidentialTypeAdapter(AddressDetailsFragment h) { return h.residentialTypeAdapter; }
    static ArrayList<BankAccountItem> getResidentialTypeList(AddressDetailsFragment h) { return h.residentialTypeList; }
    static void setViewMoreFragment(AddressDetailsFragment h, ViewMoreBottomSheet a0) { h.viewMoreFragment = a0; }
    static ViewMoreBottomSheet getViewMoreFragment(AddressDetailsFragment h) { return h.viewMoreFragment; }
    static void setComponentId(AddressDetailsFragment h, String a0) { h.componentId = a0; }
    static AddressFormBinding2 getBinding(AddressDetailsFragment h) { return h.binding; }
    /**
     * This exposes validateAddressDetails under a different name for the listener classes.
     */
    static boolean validateAddressFields(AddressDetailsFragment h) { return h.validateAddressDetails(); }
    static void submitAddressDetails(AddressDetailsFragment h) { h.submitAddressDetails(); }
    /**
     * validateAddressDetails compares this value with "company owned" when checking occupation.
     */
    static void setResidentialType(AddressDetailsFragment h, String residentialType) { h.residentialType = residentialType; }
}
