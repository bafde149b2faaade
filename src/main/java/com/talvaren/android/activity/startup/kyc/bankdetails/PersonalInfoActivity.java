/*
 * Collects the user's residence type and permanent address during onboarding, checks them and
 * posts them with location and device IP to v1/yes_bank_kyc/. init binds the views, starts a
 * location request and fetches a prefilled address and the residence-type list. Parsed responses
 * come back through onError2, matched by request URL, while onComplete handles failure strings and
 * resends the KYC post up to twice. Picking a type in the bottom sheet stores its index in
 * selectedID, which validateForm and buildKycRequest both read. The next button runs validateForm
 * and then submitDetails, which needs a location point and a component id before it posts; the
 * skip dialog ends in onPosition.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InputFilters;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;
import app.callback3.PositionListener;
import app.callback4.IndexedTextListener;
import app.callback4.PointListener;
import app.bank2.BankAccountItem;
import app.bank2.BankAccountList;
import app.info.AdditionalInfoUpdateRequest;
import app.info.PermanentAddress;
import app.info.ResidenceDetails;
import app.stage3.StageResponse;
import app.status.model.StatusResponse;
import onboarding.OnboardingSkipRequest;
import app.location.LocationResponse;

import java.util.ArrayList;

/**
 * Registers itself as the listener for REST results (ApiCallback), for the residence-type sheet
 * (IndexedTextListener), for the skip dialog (PositionListener) and for location updates
 * (PointListener), so every asynchronous result returns to one of the methods below.
 */
public class PersonalInfoActivity extends BaseActivity implements ApiCallback, IndexedTextListener, PositionListener, PointListener {
    private static final String TAG = "PersonalInfoActivity";
    ConstraintLayout form;
    private ImageView info, backButton, circleLogo;
   
    private EditText resident_type_ed, address_line_1, city, state, country, pin;
    
    private TextView completeLater, headerTitle, subTitle;

    /**
     * Display names of the residence types, in the same order as residentialTypeList. A position
     * chosen in the sheet can therefore index either one. It stays null until the first successful
     * v1/residence_type response, and the sheet is only opened when it is non-empty.
     */
    private String[] strResidentialTypeList;

    

    private Button conNext;

    private FrameLayout progress_bar;

    /**
     * Reused for the info sheet, so the isAdded check in the info click handler can stop a second
     * show; bottomSheetFragmentThird is the one handed to the exit sheet on back press.
     */
    private FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();

    private RestRepository repository;

    /**
     * Full residence-type items whose ids go into the request; onError2 clears and refills it on
     * each successful list response.
     */
    private ArrayList<BankAccountItem> residentialTypeList = new ArrayList<>();
    
    /**
     * selectedID is the index of the chosen residence type, or -1 while none is picked, and
     * validateForm treats -1 as missing. requestCode comes from the launching intent and chooses
     * between dashboard behaviour and onboarding behaviour in onPosition and onBackPressed.
     */
    private int selectedID = -1, requestCode;

    /**
     * Component id sent with the KYC request. It is read from config in onCreate; when it is null
     * or empty, submitDetails fetches components first instead of posting.
     */
    private String componentId;

    /**
     * Boxed so that null means no point has arrived yet. Only onPointChanged sets them, and
     * submitDetails will not post while both are null.
     */
    private Double latitude, longitude;    

    private LocationHelper getCurrentLocation;

    /**
     * Set by the retry snackbar so that, once the list reloads, onError2 opens the residence-type
     * sheet by itself instead of making the user tap the field again.
     */
    private boolean isRetryResidentType = false;

    /**
     * Counts KYC resends after failures. It is reset to 0 on success and once the limit is
     * reached.
     */
    private int retryCount = 0;

    // UI Error Layouts
    private TextInputLayout resident_type_layout, address_line_1_err, city_err, state_err, country_err, pin_err;

   
    /**
     * Inflates the layout and logs the screen open. It reads the component id and the optional
     * requestCode extra, and restarts the app if the shared user config is missing, because
     * validateForm reads occupation from that config. It then calls init to wire the views and
     * start the network loads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_personal_info);
            androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.PersonalInformation");
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);

            this.componentId = DashboardNavigator.getConfigValue("additional_info_update");
            try{
                if(getIntent() !=null && getIntent().hasExtra("requestCode")){
                    // With no extra present, requestCode keeps its default of 0, which is the
                    // non-dashboard path in onPosition and onBackPressed.
                    requestCode = getIntent().getIntExtra("requestCode",0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                if (ApplicationData.instance.getUserConfigResponse() == null) {
                    AppUtils.restartApp(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.PersonalInformation");
    }

    /**
     * Handles only results for request code 44. When the first permission is granted it checks
     * permissions again before asking for a location, so a partial grant does not start a request.
     * An empty result array or a denial shows the permission-required dialog instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 44) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(getCurrentLocation.checkPermissions()){
                        getCurrentLocation.requestLocation(this);
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failure path for requests. The exact text "Check your internet connection" is shown as a
     * network error. Failures of the KYC post are resent while retryCount is below 2, and any
     * other failure shows a generic error.
     */
    @Override
    public void onComplete(String response, String requestUrl) {
        try {
            if (response.equalsIgnoreCase("Check your internet connection")) {
                progress_bar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, response);
            } else if (retryCount < 2 && requestUrl.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                // Trace of a KYC post that keeps failing: the 1st failure makes retryCount 1 and
                // resends with isRetry true, the 2nd makes it 2 and resends again, and the 3rd
                // fails the retryCount < 2 test and falls to the else branch. The progress overlay
                // stays visible during resends.
                retryCount += 1;
                repository.postToUrl(this, buildKycRequest(true), "v1/yes_bank_kyc/");
            } else {
                // Resetting here lets the next press of the button get two fresh resends.
                retryCount = 0;
                progress_bar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, this is where parsed responses arrive, and requestUrl picks the branch.
     * The progress overlay is hidden first for every URL, so each branch only has to deal with
     * content. Any cast or parse failure is caught and printed, and the screen stays as it was.
     */
    @Override
    public void onError2(Object response, String requestUrl) {
        try {
            progress_bar.setVisibility(View.GONE);
            switch (requestUrl) {
                // Prefills the address fields from the saved user address. The street line passes
                // through sanitizeString. If the status is false or there is no data, the fields
                // stay as typed.
                case "v1/user_address/":
                    LocationResponse userAddress = (LocationResponse) response;
                    if (userAddress != null && userAddress.isStatus() && userAddress.getData() != null) {
                        city.setText(userAddress.getData().getCity());
                        state.setText(userAddress.getData().getState());
                        country.setText(userAddress.getData().getCountry());
                        pin.setText(userAddress.getData().getPincode());
                        address_line_1.setText(AppUtils.sanitizeString(userAddress.getData().getAddress()));
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    if (response != null) {
                        // The response is turned back into text and parsed into StageResponse, so
                        // this branch does not rely on the response already being of that type.
                        StageResponse stageResponse = new com.google.gson.Gson().fromJson(response.toString(), StageResponse.class);
                        // Success needs a true status together with an error code equal to
                        // SUCCESS_CODE; only then does the flow advance to the next onboarding
                        // step the server named. Either condition alone falls through to the error
                        // branches.
                        if (stageResponse != null && stageResponse.getStatus() && stageResponse.getErrorStatus() != null && stageResponse.getErrorStatus().getErrorCode()!= null && stageResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;
                            Toast.makeText(this, stageResponse.getMessage()+"", Toast.LENGTH_SHORT).show();
                            DashboardNavigator.launchOnboardingStep(this, stageResponse.getData().getNextStep(), requestCode);
                        } else if (stageResponse != null && stageResponse.getErrorStatus() != null && stageResponse.getErrorStatus().getErrorCode() != null) {
                            // For the retry code, the message names the current label of the next
                            // button, so the user knows which button to press again. Other codes
                            // pass on the server message unchanged.
                            if (stageResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                AppUtils.handleErrorCode(this, stageResponse.getErrorStatus().getErrorCode(), requestCode, getString(R.string.retry_error_message,conNext.getText().toString()));
                            }else{
                                AppUtils.handleErrorCode(this, stageResponse.getErrorStatus().getErrorCode(), requestCode, stageResponse.getMessage());
                            }
                        } else {
                            // A null StageResponse, or one without an error status or code, ends
                            // here with a generic error.
                            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v1/residence_type":
                    BankAccountList residenceTypeList = (BankAccountList) response;
                    if (residenceTypeList != null && residenceTypeList.isStatus() && residenceTypeList.getData() != null) {
                        // Clearing first means that a retried load replaces the old entries
                        // instead of adding to them.
                        residentialTypeList.clear();
                        residentialTypeList.addAll(residenceTypeList.getData());
                        // Builds the names array at the list's size and fills it in list order.
                        // For example, three items yield names[0..2], each matching
                        // residentialTypeList.get(i).
                        strResidentialTypeList = new String[residenceTypeList.getData().size()];
                        for (int i = 0; i < residentialTypeList.size(); i++) {
                            strResidentialTypeList[i] = residenceTypeList.getData().get(i).getName();
                        }
                        // Opens the sheet only when the user had asked for a retry, and resets the
                        // flag so that later loads do not pop it up again.
                        if(isRetryResidentType){
                            isRetryResidentType = false;
                            if (strResidentialTypeList != null && strResidentialTypeList.length > 0) {
                                showResidentTypeSheet();
                            }
                        }
                    } else {
                        // A failed or empty list load offers a retry. The retry sets
                        // isRetryResidentType and shows the overlay before reloading, so the sheet
                        // opens once the data is back.
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryResidentType = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getResidenceTypes(PersonalInfoActivity.this);
                            }
                        });
                    }
                    break;
                case "v1/skip_onboarding/":
                    StatusResponse skipResponse = (StatusResponse) response;
                    // After a successful skip, the flow jumps to the risk_assessment step and this
                    // screen is finished. A false status leaves the user here with the overlay
                    // hidden.
                    if (skipResponse != null && skipResponse.isStatus()) {
                        DashboardNavigator.launchOnboardingStep(this, "risk_assessment", requestCode);
                        finish();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the residence-type sheet with the chosen index and its label. The index becomes
     * selectedID, and setting the text also clears the field's error through its text watcher.
     */
    @Override
    public void onItemText(int id, String text) {
        try {
            selectedID = id;
            resident_type_ed.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndex(int i) {

    }

    /**
     * Skip confirmation, reached through PositionListener. On the dashboard path the screen closes
     * with a cancel result and nothing is sent. Otherwise the skip request is posted, and onError2
     * handles the reply.
     */
    @Override
    public void onPosition(int i) {
        try {
            if(requestCode == AppUtils.DAHBOARD_NAVIGATION){
                DashboardNavigator.finishWithCancel(this);
            }else {
                progress_bar.setVisibility(View.VISIBLE);
                repository.skipOnboarding(this, buildSkipRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up location first, in its own try block, so that a location failure does not stop the
     * views from being bound. A location request starts only if permission is already held.
     */
    public void init() {
        try {
            getCurrentLocation = new LocationHelper(this,this);
            if(getCurrentLocation.checkPermissions()){
                getCurrentLocation.requestLocation(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The repository must exist before any listener below can call it, and before the two
            // loads at the end.
            repository = new RestRepository();

            conNext = findViewById(R.id.cof_next);
            info = findViewById(R.id.imageView);
            progress_bar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);
            resident_type_layout = findViewById(R.id.resident_type_layout);
            address_line_1_err = findViewById(R.id.address_line_1_err);
            city_err = findViewById(R.id.city_err);
            state_err = findViewById(R.id.state_err);
            country_err = findViewById(R.id.country_err);
            pin_err = findViewById(R.id.pin_err);
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);

            headerTitle.setText(getResources().getString(R.string.your_appreciate_premium_experience));
            subTitle.setText(getResources().getString(R.string.adress_details));
            // The back button is hidden but still gets a listener; back navigation goes through
            // onBackPressed.
            backButton.setVisibility(View.INVISIBLE);
            circleLogo.setVisibility(View.VISIBLE);
            circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_step_3_3));
            completeLater.setText(getResources().getString(R.string.skip));
            completeLater.setVisibility(View.VISIBLE);

            resident_type_ed = findViewById(R.id.resident_type_ed);
            address_line_1 = findViewById(R.id.address_line_1);
            // Limits which characters can be typed into the street line. validateForm still checks
            // the submitted text with containsInvalidChars.
            address_line_1.setFilters(InputFilters.getSpecialCharFilters());
            city = findViewById(R.id.city);
            state = findViewById(R.id.state);
            country = findViewById(R.id.country);
            pin = findViewById(R.id.pin);

            completeLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.datastore.preferences.b_2.logCompleteLaterClick("onBoarding.PersonalInformation");
                    AppUtils.showSkipKycDialog(PersonalInfoActivity.this,PersonalInfoActivity.this);
                }
            });

            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.datastore.preferences.b_2.logInfoClick("onBoarding.PersonalInformation", "AdditionalInfo");
                    // Showing a fragment that is already added would fail, so repeated taps while
                    // the info sheet is open do nothing.
                    if (bottomSheetFragment.isAdded()) {
                        return;
                    }
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "only_content");
                    bundle.putString("content", getResources().getString(R.string.congratulation_read_more));
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    bottomSheetFragment.setArguments(bundle);
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.PersonalInformation");
                    finish();
                }
            });
            // Submits only when every field passes validateForm; the analytics event is logged
            // only for valid submits.
            conNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (validateForm()) {
                        androidx.datastore.preferences.b_2.logNextClick("onBoarding.PersonalInformation");
                        submitDetails();
                    }

                }
            });
            // A debounced click stops fast repeated taps from stacking several sheets. With no
            // types loaded, it offers the same retry as a failed list load.
            resident_type_ed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (strResidentialTypeList != null && strResidentialTypeList.length > 0) {
                        showResidentTypeSheet();
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                isRetryResidentType = true;
                                progress_bar.setVisibility(View.VISIBLE);
                                repository.getResidenceTypes(PersonalInfoActivity.this);
                            }
                        });
                    }
                }
            });
            // The watchers are added after all the fields are bound, because each one clears a
            // specific error layout.
            addTextWatchers();
            try {
                // These loads run after the views exist, because their responses write into the
                // address fields and the type list.
                repository.getUserAddress(this);
                repository.getResidenceTypes(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the latest point, so each new fix overwrites the previous one. Nothing is submitted
     * from here, so the user must press next again after the first fix arrives.
     */
    @Override
    public void onPointChanged(double newlatitude, double newlongitude) {
            latitude = newlatitude;
            longitude = newlongitude;
    }

    /**
     * Runs after validation and takes the first step that is still missing: a location request
     * when no point exists yet, a component fetch when componentId is empty, or, once both are
     * present, the KYC post. If the type list is empty at that point, nothing is sent.
     */
    private void submitDetails(){
        if(latitude == null && longitude == null){
            try {
                // A new LocationHelper is built only if init failed to create one, and the request
                // is made either way.
                if(getCurrentLocation!=null) getCurrentLocation.requestLocation(this);
                else {
                    getCurrentLocation = new LocationHelper(this,this);
                    getCurrentLocation.requestLocation(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(componentId==null || componentId.isEmpty()){
            progress_bar.setVisibility(View.VISIBLE);
            // Shows the overlay and asks KycComponentManager to check components, passing a
            // callback that holds this activity. The static helpers at the end of the class expose
            // the state such a callback would need.
            KycComponentManager.getInstance().checkKycComponents(new PersonalInfoUpdateCallback(this));
        }else if(strResidentialTypeList!=null && strResidentialTypeList.length>0){
            progress_bar.setVisibility(View.VISIBLE);

            try {
                // The first attempt is sent with isRetry false; onComplete sends any resends with
                // true.
                repository.postToUrl(this, buildKycRequest(false), "v1/yes_bank_kyc/");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps the form into an AdditionalInfoUpdateRequest and converts it with Gson into a
     * JsonObject for postToUrl. Coordinates are added only when known, and the customer IP only
     * when it is non-empty. The residence type is sent as the id of the item at selectedID, not as
     * its label, so selectedID must index residentialTypeList. Any exception goes to the catch
     * branch.
     */
    public com.google.gson.JsonObject buildKycRequest(boolean isRetry) {
        try {
            AdditionalInfoUpdateRequest request = new AdditionalInfoUpdateRequest();
            request.setComponentId(componentId);
            request.setDocumentToAdditionalInfoUpdate();
            request.setScreenTypeToAdditionalInfoUpdate();
            request.setRetry(isRetry);
            if(latitude !=null)  request.setLatitude(String.valueOf(latitude));
            if(longitude !=null) request.setLongitude(String.valueOf(longitude));

            String ipAddress = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            // An empty IP leaves customerIp unset rather than sending an empty value.
            if (!ipAddress.isEmpty()) {
                request.setCustomerIp(ipAddress);
            }
            ResidenceDetails resident = new ResidenceDetails();
            resident.setResidenceType(residentialTypeList.get(selectedID).getId());
            PermanentAddress address = new PermanentAddress();
            // Field text is sent as typed. Only the street line had an input filter applied, and
            // the rest were checked only by validateForm.
            address.setAddress(address_line_1.getText().toString());
            address.setCity(city.getText().toString());
            address.setState(state.getText().toString());
            address.setCountry(country.getText().toString());
            address.setZipCode(pin.getText().toString());
            resident.setPermanentAddress(address);
            request.setData(resident);
            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * On the dashboard path, back opens the same skip dialog as the skip link, which then ends in
     * onPosition. On the onboarding path, it shows the exit bottom sheet instead, so back never
     * simply finishes the screen here.
     */
    @Override
    public void onBackPressed() {
        try {
            if(requestCode == AppUtils.DAHBOARD_NAVIGATION){
                AppUtils.showSkipKycDialog(this,this);
            }else {
                AppUtils.showExitBottomSheet(bottomSheetFragmentThird, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the skip body, marked as skipped, and records the skip in Mixpanel. If building
     * fails, the error is tracked and an empty JsonObject is returned, so skipOnboarding still
     * gets a non-null body.
     */
    public com.google.gson.JsonObject buildSkipRequest() {
        try {
            MixpanelEvents.trackSectionStatus(this, "skip for now", "PersonalInfoActivity", true);
            OnboardingSkipRequest skipRequest = new OnboardingSkipRequest();
            skipRequest.markOnboardingSkipped();
            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(skipRequest);
        } catch (Exception error) {
            error.printStackTrace();
            MixpanelEvents.trackError(this, "skip for now", "PersonalInfoActivity", false, "" + error);
        }
        return new com.google.gson.JsonObject();
    }

    /**
     * A new FilterBottomSheet2 is made on each call, in radio-button mode. It is given the names
     * array and the current selection, and its choice comes back through onItemText.
     */
    public void showResidentTypeSheet() {
        try {
            FilterBottomSheet2 bottomSheetFragmentSecond = new FilterBottomSheet2();
            bottomSheetFragmentSecond.setCancelable(true);
            bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_personal_info));
            // The selection is passed shifted by 100. For example, no selection (-1) is sent as
            // 99, and index 2 is sent as 102.
            bundle.putInt("selectedID", selectedID + 100);
            bundle.putSerializable("list", strResidentialTypeList);
            bottomSheetFragmentSecond.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks every field rather than stopping at the first failure, so all errors show at once.
     * Each field is tested first for emptiness and then for its character rule, and any failure
     * sets isValid to false. Errors are cleared at the start so that fields fixed since the last
     * attempt lose their old messages.
     */
    private boolean validateForm() {
        boolean isValid = true;

        // Clear all errors first
        AppUtils.clearInputError(resident_type_layout);
        AppUtils.clearInputError(address_line_1_err);
        AppUtils.clearInputError(city_err);
        AppUtils.clearInputError(state_err);
        AppUtils.clearInputError(country_err);
        AppUtils.clearInputError(pin_err);

        // Residential Type → Dropdown
        if (selectedID == -1) {
            // With no type picked, selectedID is still -1. The occupation rule below is checked
            // only once a type has been chosen.
            AppUtils.setInputError(this, resident_type_layout, R.string.valid_resident_type);
            isValid = false;
        }else if (ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData() !=null
                        && ApplicationData.instance.getUserConfigResponse().getData().getOccupation() !=null && !ApplicationData.instance.getUserConfigResponse().getData().getOccupation().getValue().equalsIgnoreCase("salaried")
                        && !ApplicationData.instance.getUserConfigResponse().getData().getOccupation().getValue().equalsIgnoreCase("self_employed") && l_2.textEquals(resident_type_ed, "company owned")) {
                    // Reached when the user config holds an occupation whose value is neither
                    // salaried nor self_employed, and the last test on resident_type_ed with
                    // "company owned" also holds. The chosen type is then rejected as invalid for
                    // that occupation.
                    AppUtils.setInputError(this, resident_type_layout, R.string.invalid_resident_type);
                    isValid = false;
        }

        // Address
        if (k_2.isEmpty(address_line_1)) {
            AppUtils.setInputError(this, address_line_1_err, R.string.valid_address);
            isValid = false;
        } else if (AppUtils.containsInvalidChars(address_line_1.getText().toString())) {
            // A non-empty street line can still fail on characters and get its own message.
            AppUtils.setInputError(this, address_line_1_err, R.string.special_characters_not_allowed_address);
            isValid = false;
        }
        // City
        if (k_2.isEmpty(city)) {
            AppUtils.setInputError(this, city_err, R.string.valid_city);
            isValid = false;
        } else if (AppUtils.hasInvalidCharacters(city.getText().toString())) {
            // Sets the error text directly and removes the error icon, unlike the setInputError
            // path used for the empty case.
            city_err.setError(getString(R.string.special_characters_not_allowed));
            city_err.setErrorIconDrawable(null);
            isValid = false;
        }

        // State → Allow spaces
        if (k_2.isEmpty(state)) {
            AppUtils.setInputError(this, state_err, R.string.valid_state);
            isValid = false;
        } else if (!state.getText().toString().matches("[a-zA-Z0-9& ]+")) {
            // State allows letters, digits, ampersand and spaces, with at least one character. For
            // example, "Tamil Nadu" and "J&K" pass, while "J-K" fails because of the hyphen.
            state_err.setError(getString(R.string.special_characters_not_allowed_state,"State"));
            state_err.setErrorIconDrawable(null);
            isValid = false;
        }

        // Country
        if (k_2.isEmpty(country)) {
            AppUtils.setInputError(this, country_err, R.string.valid_country);
            isValid = false;
        } else if (AppUtils.hasInvalidCharacters(country.getText().toString())) {
            country_err.setError(getString(R.string.special_characters_not_allowed));
            country_err.setErrorIconDrawable(null);
            isValid = false;
        }

        // PIN
        if (k_2.isEmpty(pin)) {
            // The PIN is only tested for emptiness here; its content is not checked by pattern.
            AppUtils.setInputError(this, pin_err, R.string.valid_pin);
            isValid = false;
        }
        return isValid;
    }

    /**
     * Adds a watcher to each of the six fields that clears that field's error after any edit. That
     * includes text set by code, such as the address prefill or onItemText.
     */
    public void addTextWatchers() {
        address_line_1.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(address_line_1_err); }
        });
        city.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(city_err); }
        });

        state.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(state_err); }
        });

        pin.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(pin_err); }
        });

        country.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(country_err); }
        });

        resident_type_ed.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { AppUtils.clearInputError(resident_type_layout); }
        });
    }

    /**
     * Static helpers that give package-level access to the private progress overlay, componentId
     * and submitDetails, so code outside this instance can show progress, store a fetched id and
     * retry the submit.
     */
    static FrameLayout getProgressBar(PersonalInfoActivity activity) {
        return activity.progress_bar;
    }

    static void setComponentId(PersonalInfoActivity activity, String value) {
        activity.componentId = value;
    }

    static void submitDetails(PersonalInfoActivity activity) {
        activity.submitDetails();
    }
}
