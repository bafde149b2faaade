/*
 * Shows a read-only review of the user's onboarding details and, once the user confirms, runs the
 * two-step savings account creation request. onCreate binds the views, starts a location lookup
 * and fetches the preview, whose reply fills four collapsible sections. The confirm button calls
 * submitSaCreationStep, which needs coordinates and a component id before it sends anything. A
 * good step 1 reply sends step 2 at once, and a good step 2 reply opens the screen named by its
 * next step. The stage field is shared state: it picks the step to send, and both response
 * callbacks read it to route each reply. A failed account call is resent silently, then a retry
 * screen appears, and an OK result from it resends the current stage.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.b_2;

import app.application.ApplicationResponse;
import app.checkout.CheckoutRequest;
import app.checkout.PaymentReference;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import kyc.ApiResponse;
import app.callback4.PointListener;
import onboarding.OnboardingSkipRequest;
import app.callback3.PositionListener;
import app.status.model.StatusResponse;

/**
 * Every request result comes back through two callbacks keyed by an endpoint tag string: onError2
 * gets a response object and reads it per endpoint, and onComplete gets a response string and
 * handles it as a failure. The class also takes location updates through onPointChanged and starts
 * the skip path in onPosition.
 */
public class PreviewOnboardingActivity extends BaseActivity implements ApiCallback, PointListener, PositionListener {
    private ImageView backButton;
    private TextView headerTitle;
    /**
     * Full-screen overlay that carries the savings account and do-not-close texts.
     * submitSaCreationStep shows it while an account step is in flight, and the callbacks hide it
     * before they show a retry screen or leave.
     */
    View commonSp;
    TextView spHeader, spHeaderContent;

    private RestRepository repository;
    private LocationHelper getCurrentLocation;
    /**
     * Both values stay null until onPointChanged first runs, and submitSaCreationStep reads null
     * as no location fix yet.
     */
    private Double latitude, longitude;

    //other personal details
    private TextView tv_full_name_value;
    private TextView tv_dob_value;
    private TextView tv_gender_value;
    private TextView tv_email_value;
    private TextView tv_phone_number_value;
    private TextView tv_marital_status_value;
    private TextView tv_mother_full_name_value;
    private TextView tv_education_status_value;
    private TextView tv_occupation_type_value;
    private TextView tv_source_of_income_value;
    private TextView tv_annual_income_value;
    private TextView tv_type_of_company_value;
    private TextView tv_finra_value;
    private TextView tv_stock_owner_value;
    private ImageView iv_other_personal_expand;
    private Group group_other_personal_details;
    /**
     * Each is*Expand flag starts true, which matches a section shown at launch. The section's
     * toggle listener flips the flag and hides or shows the group to match.
     */
    private boolean isOtherPersonalDetailsExpand = true;

    //online kyc details
    private TextView tv_pan_number_value;
    private TextView tv_aadhaar_online_kyc_value;
    private TextView tv_father_name_online_kyc_value;
    private ImageView iv_online_kyc_expand;
    private Group group_online_kyc;
    private boolean isOnlineKycDetailsExpand = true;

    //address details
    private TextView tv_permanant_address_type_value;
    private TextView tv_address_value;
    private TextView tv_city_value;
    private TextView tv_state_value;
    private TextView tv_country_value;
    private TextView tv_pin_code_value;
    private ImageView iv_address_expand;
    private Group group_address_expand;
    private boolean isAddressDetailsExpand = true;

    //nominee details
    private TextView tv_nominee_name_value;
    private TextView tv_relation_acc_holder_value;
    private TextView tv_dob_nominee_value;
    private TextView tv_address_nominee_value;
    private TextView tv_city_nominee_value;
    private TextView tv_state_nominee_value;
    private TextView tv_country_nominee_value;
    private TextView tv_pin_code_nominee_value;
    private TextView tv_phone_number_nominee_value;
    private TextView tv_email_nominee_value;
    private ImageView iv_nominee_expand;
    private boolean isNomineeDetailsExpand = true;
    /**
     * Progress overlay shown for the preview request, the KYC component check and the skip
     * request. onError2 hides it for every endpoint.
     */
    private FrameLayout progress_bar;
    private MaterialCardView card_nominee_details;
    private Group group_nominee_details;
    private TextView note_tv;
    private MaterialButton cof_next;
    /**
     * Counts silent resends of the v1/yes_bank_kyc/ call. It is set back to 0 after a successful
     * reply and after the final failure, so it never goes above 2.
     */
    private int retryCount = 0;

    /**
     * Starts as the stage intent extra. submitSaCreationStep overwrites it with the step being
     * sent, so the button, the retry launcher and both callbacks act on the last step that was
     * sent.
     */
    public String stage = "";
    /**
     * Component id sent with each account creation request. When it is null or empty, a KYC
     * component check runs before anything is submitted.
     */
    private String componentSaCreationId;
    /**
     * Stays 0 unless the intent carries it. It is forwarded to every screen opened from here and
     * chooses the back and skip behaviour.
     */
    private int requestCode = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.activity_preview_onboarding);
        repository = RestRepository.getInstance();
        // This can be null or empty at launch. submitSaCreationStep fetches the components and
        // reads the value again instead of failing here.
        componentSaCreationId = DashboardNavigator.getConfigValue("sa_creation");
        if (getIntent() != null && getIntent().hasExtra("requestCode")) {
            requestCode = getIntent().getIntExtra("requestCode", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("stage")) {
            stage = getIntent().getStringExtra("stage");
        }
        headerTitle = findViewById(R.id.tvDate);
        backButton = findViewById(R.id.back);

        // The header back icon is hidden, so back navigation only goes through onBackPressed.
        backButton.setVisibility(View.INVISIBLE);
        headerTitle.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.review_details);
        // If setting up location throws, the trace is printed and the screen carries on with null
        // coordinates. A location request is made here only when permission is already held.
        try {

            getCurrentLocation = new LocationHelper(this, this);
            if (getCurrentLocation.checkPermissions()) getCurrentLocation.requestLocation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        commonSp = findViewById(R.id.commonSp);
        spHeader = findViewById(R.id.sp_header);
        spHeaderContent = findViewById(R.id.sp_header_content);

        // These texts belong to the commonSp overlay, which stays hidden until an account step is
        // submitted.
        spHeader.setText(getString(R.string.we_create_savings_account));
        spHeaderContent.setText(getString(R.string.do_not_close));

        progress_bar = findViewById(R.id.progress_overlay);

        tv_full_name_value=findViewById(R.id.tv_full_name_value);
        tv_dob_value=findViewById(R.id.tv_dob_value);
        tv_gender_value=findViewById(R.id.tv_gender_value);
        tv_email_value=findViewById(R.id.tv_email_value);
        tv_phone_number_value=findViewById(R.id.tv_phone_number_value);
        tv_marital_status_value=findViewById(R.id.tv_marital_status_value);
        tv_mother_full_name_value=findViewById(R.id.tv_mother_full_name_value);
        tv_education_status_value=findViewById(R.id.tv_education_status_value);
        tv_occupation_type_value=findViewById(R.id.tv_occupation_type_value);
        tv_source_of_income_value=findViewById(R.id.tv_source_of_income_value);
        tv_annual_income_value=findViewById(R.id.tv_annual_income_value);
        tv_type_of_company_value=findViewById(R.id.tv_type_of_company_value);
        tv_finra_value=findViewById(R.id.tv_finra_value);
        tv_stock_owner_value=findViewById(R.id.tv_stock_owner_value);
        iv_other_personal_expand=findViewById(R.id.iv_other_personal_expand);
        group_other_personal_details=findViewById(R.id.group_other_personal_details);

        // Each of the four toggle listeners is built with this activity and flips one section's
        // flag, group visibility and icon.
        iv_other_personal_expand.setOnClickListener(new FeeSectionToggleListener(this));

        tv_pan_number_value=findViewById(R.id.tv_pan_number_value);
        tv_father_name_online_kyc_value=findViewById(R.id.tv_father_name_online_kyc_value);
        tv_aadhaar_online_kyc_value=findViewById(R.id.tv_aadhaar_online_kyc_value);
        iv_online_kyc_expand=findViewById(R.id.iv_online_kyc_expand);
        group_online_kyc=findViewById(R.id.group_online_kyc);

        iv_online_kyc_expand.setOnClickListener(new SectionTwoToggleListener(this));

        tv_permanant_address_type_value=findViewById(R.id.tv_permanant_address_type_value);
        tv_address_value=findViewById(R.id.tv_address_value);
        tv_city_value=findViewById(R.id.tv_city_value);
        tv_state_value=findViewById(R.id.tv_state_value);
        tv_country_value=findViewById(R.id.tv_country_value);
        tv_pin_code_value=findViewById(R.id.tv_pin_code_value);
        iv_address_expand=findViewById(R.id.iv_address_expand);
        group_address_expand=findViewById(R.id.group_address_expand);

        iv_address_expand.setOnClickListener(new SectionThreeToggleListener(this));

        tv_nominee_name_value=findViewById(R.id.tv_nominee_name_value);
        tv_relation_acc_holder_value=findViewById(R.id.tv_relation_acc_holder_value);
        tv_dob_nominee_value=findViewById(R.id.tv_dob_nominee_value);
        tv_address_nominee_value=findViewById(R.id.tv_address_nominee_value);
        tv_city_nominee_value=findViewById(R.id.tv_city_nominee_value);
        tv_state_nominee_value=findViewById(R.id.tv_state_nominee_value);
        tv_country_nominee_value=findViewById(R.id.tv_country_nominee_value);
        tv_pin_code_nominee_value=findViewById(R.id.tv_pin_code_nominee_value);
        tv_phone_number_nominee_value=findViewById(R.id.tv_phone_number_nominee_value);
        tv_email_nominee_value=findViewById(R.id.tv_email_nominee_value);
        iv_nominee_expand=findViewById(R.id.iv_nominee_expand);
        card_nominee_details=findViewById(R.id.card_nominee_details);
        group_nominee_details=findViewById(R.id.group_nominee_details);

        iv_nominee_expand.setOnClickListener(new SectionFourToggleListener(this));

        note_tv=findViewById(R.id.note_tv);
        note_tv.setOnClickListener(new SupportClickListener(this));
        cof_next=findViewById(R.id.cof_next);
        // The confirm button sends an account creation step only when stage already names one.
        cof_next.setOnClickListener(new CreationStepClickListener(this));

        // Only these two stages set the nominee card's visibility. Any other stage leaves the card
        // as the layout defines it.
        if(stage.equalsIgnoreCase("nominee_details")){
            card_nominee_details.setVisibility(View.VISIBLE);
        }else if (stage.equalsIgnoreCase("nominee_skip")){
            card_nominee_details.setVisibility(View.GONE);
        }

        // The progress overlay goes up before the preview request. The tag string
        // v1/user_info_preview/ is the case label that onError2 and onComplete switch on, so the
        // two must match.
        progress_bar.setVisibility(View.VISIBLE);
        repository.executeRequest("v1/user_info_preview/",this,
                repository.apiInterfaceOnBoarding.getUserInfoPreview(ApplicationData.instance.getAccessToken()));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission result for request code 44 is handled, and other codes are passed to
        // super alone.
        if (requestCode == 44) {
            try {
                // Only the first grant result is checked. When it is granted, permissions are
                // checked again before location is requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) getCurrentLocation.requestLocation(this);
                } else {
                    // If any permission has been disabled
                    AppUtils.showPermissionRequiredDialog(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPointChanged(double latitude, double longitude) {
        // Both coordinates are always set together, so they are either both null or both set.
        // Nothing is resubmitted here, so a confirm tap made before the first fix has to be
        // repeated.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onIndex(int index) {

    }

    /**
     * Flips the other personal details section. Its flag and group are read through pdActivity,
     * while the icon is read through the enclosing instance. These are the same activity, because
     * onCreate passes this.
     */
    class FeeSectionToggleListener implements View.OnClickListener {
        PreviewOnboardingActivity pdActivity;

        protected FeeSectionToggleListener(PreviewOnboardingActivity pdActivity) {
            this.pdActivity = pdActivity;
        }

        @Override
        public void onClick(View v) {
            // When the section is expanded, the group is hidden and the collapsed icon shown.
            // Otherwise the reverse happens, so each tap alternates between the two.
            if (pdActivity.isOtherPersonalDetailsExpand) {
                pdActivity.isOtherPersonalDetailsExpand = false;
                pdActivity.group_other_personal_details.setVisibility(View.GONE);
                iv_other_personal_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_collapsed));

            } else {
                pdActivity.isOtherPersonalDetailsExpand = true;
                pdActivity.group_other_personal_details.setVisibility(View.VISIBLE);
                iv_other_personal_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_expanded));
            }
        }
    }

    /**
     * Same toggle pattern for the online KYC group and its flag.
     */
    class SectionTwoToggleListener  implements View.OnClickListener {
        PreviewOnboardingActivity pdActivity;

        protected SectionTwoToggleListener (PreviewOnboardingActivity pdActivity) {
            this.pdActivity = pdActivity;
        }

        @Override
        public void onClick(View v) {
            if (pdActivity.isOnlineKycDetailsExpand) {
                pdActivity.isOnlineKycDetailsExpand = false;
                pdActivity.group_online_kyc.setVisibility(View.GONE);
                iv_online_kyc_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_collapsed));

            } else {
                pdActivity.isOnlineKycDetailsExpand = true;
                pdActivity.group_online_kyc.setVisibility(View.VISIBLE);
                iv_online_kyc_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_expanded));
            }
        }
    }

    /**
     * Same toggle pattern for the address group and its flag.
     */
    class SectionThreeToggleListener  implements View.OnClickListener {
        PreviewOnboardingActivity pdActivity;

        protected SectionThreeToggleListener (PreviewOnboardingActivity pdActivity) {
            this.pdActivity = pdActivity;
        }

        @Override
        public void onClick(View v) {
            if (pdActivity.isAddressDetailsExpand) {
                pdActivity.isAddressDetailsExpand = false;
                pdActivity.group_address_expand.setVisibility(View.GONE);
                iv_address_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_collapsed));

            } else {
                pdActivity.isAddressDetailsExpand = true;
                pdActivity.group_address_expand.setVisibility(View.VISIBLE);
                iv_address_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_expanded));
            }
        }
    }

    /**
     * Same toggle pattern for the nominee group. Only the group inside the card is hidden, and the
     * card's own visibility comes from the stage in onCreate.
     */
    class SectionFourToggleListener  implements View.OnClickListener {
        PreviewOnboardingActivity pdActivity;

        protected SectionFourToggleListener (PreviewOnboardingActivity pdActivity) {
            this.pdActivity = pdActivity;
        }

        @Override
        public void onClick(View v) {
            if (pdActivity.isNomineeDetailsExpand) {
                pdActivity.isNomineeDetailsExpand = false;
                pdActivity.group_nominee_details.setVisibility(View.GONE);
                iv_nominee_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_collapsed));

            } else {
                pdActivity.isNomineeDetailsExpand = true;
                pdActivity.group_nominee_details.setVisibility(View.VISIBLE);
                iv_nominee_expand.setImageDrawable(ContextCompat.getDrawable(pdActivity, R.drawable.ic_section_expanded));
            }
        }
    }

    /**
     * Opens support through AppUtils when the note text is tapped.
     */
    class SupportClickListener implements View.OnClickListener {
        PreviewOnboardingActivity activity;


        SupportClickListener(PreviewOnboardingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            AppUtils.openSupport(activity);
        }
    }

    /**
     * Handles the confirm tap by sending the step that matches the current stage.
     */
    class CreationStepClickListener implements View.OnClickListener {
        PreviewOnboardingActivity activity;


        CreationStepClickListener(PreviewOnboardingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only the two account creation stages send a request, with the retry flag false. Any
            // other stage, for example nominee_details, makes the tap a no-op.
            if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                submitSaCreationStep("sa_creation_step_1", false);
            } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                submitSaCreationStep("sa_creation_step_2", false);
            }
        }
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being built
     * and before it starts, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> retrySomethingWrongResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    // Only RESULT_OK resends the current stage, this time with the retry flag set.
                    // Any other result leaves the screen idle with the overlay already hidden.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                            submitSaCreationStep("sa_creation_step_1", true);
                        } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                            submitSaCreationStep("sa_creation_step_2", true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

    /**
     * Opens the confirmation card in its somethingWrongRetry view and passes requestCode and stage
     * along. The result comes back to retrySomethingWrongResultLauncher.
     */
    public void showSomethingWrongRetry() {
        Intent intent=new Intent(this, ConfirmationMessageCard.class);
        intent.putExtra("viewType","somethingWrongRetry");
        intent.putExtra("requestCode",requestCode);
        intent.putExtra("stage",stage);
        retrySomethingWrongResultLauncher.launch(intent);
    }

    /**
     * Holds the last parsed reply of the account creation call. Both step branches in onError2
     * overwrite it.
     */
    private ApplicationResponse yesBankNomineeResponse;
    /**
     * Sends one account creation step, but only once two things are ready. With no location fix it
     * just requests one. With no component id it fetches the KYC components and calls itself
     * again. Otherwise it builds and posts the request. The retry flag travels inside the request
     * body.
     */
    public void submitSaCreationStep(String step,boolean isRetry) {
        // Both coordinates are checked together because onPointChanged sets them as a pair. This
        // branch sends nothing, and the user must confirm again after a fix arrives.
        if (latitude == null && longitude == null) {
            // no location yet: ask for it instead of submitting
            if(getCurrentLocation!=null){
                getCurrentLocation.requestLocation(this);
            }else{
                getCurrentLocation=new LocationHelper(this,this);
                getCurrentLocation.requestLocation(this);
            }
        } else if(componentSaCreationId==null ||componentSaCreationId.isEmpty()){
            progress_bar.setVisibility(View.VISIBLE);
            KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                @Override
                public void onKycAvailable() {
                        // The id is read again from config after the check, and the same step is
                        // retried by calling this method with the same arguments.
                        componentSaCreationId = DashboardNavigator.getConfigValue("sa_creation");
                        progress_bar.setVisibility(View.GONE);
                        submitSaCreationStep(step,isRetry);
                }
                @Override
                public void onKycUnavailable() {
                    progress_bar.setVisibility(View.GONE);
                    // When the components are unavailable, only a toast is shown and no request is
                    // sent.
                    Toast.makeText(PreviewOnboardingActivity.this, getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            AppUtils.hideKeyboard(this);
            // The overlay is shown here and stays up until onError2 or onComplete hides it.
            commonSp.setVisibility(View.VISIBLE);
            // Stage must be updated before sending, because the callbacks route by stage. For
            // example, a step 1 success calls this method with step 2, which sets stage to
            // sa_creation_step_2, so the next reply goes to the step 2 branch.
            stage = step;
            RestRepository repository = this.repository;
            CheckoutRequest checkoutRequest = new CheckoutRequest();
            checkoutRequest.setScreenType("account_creation");
            checkoutRequest.setComponentId(componentSaCreationId);
            checkoutRequest.setDocument("sa_creation");
            checkoutRequest.setRetry(isRetry);
            // Only these two step names set a step number. Any other name leaves the step unset in
            // the body.
            if(step.equalsIgnoreCase("sa_creation_step_1")){
                checkoutRequest.setStep(1);
            }else if(step.equalsIgnoreCase("sa_creation_step_2")){
                checkoutRequest.setStep(2);
            }
            // Coordinates are sent as decimal strings, so a latitude of 12.5 becomes "12.5".
            if(latitude!=null){
                checkoutRequest.setLatitude(String.valueOf(latitude));
            }
            if(longitude!=null){
                checkoutRequest.setLongitude(String.valueOf(longitude));
            }
            // The address string is attached only when it is not empty. An empty string leaves
            // customer IP unset.
            String customerIp = b_2.getDeviceIpAddress();
            if (!customerIp.isEmpty()) {
                checkoutRequest.setCustomerIp(customerIp);
            }
            checkoutRequest.setData(new PaymentReference());
            // Gson turns the request bean into a JSON tree, and because it is a plain object the
            // cast to JsonObject holds.
            JsonObject jsonObject = (JsonObject) (new Gson()).toJsonTree(checkoutRequest);
            // Sent through the 60-second onboarding interface. The v1/yes_bank_kyc/ tag is what
            // the callbacks use to recognise this reply.
            repository.executeRequest("v1/yes_bank_kyc/", this,
                    repository.apiInterfaceOnBoarding60Secs.submitYesBankKyc(ApplicationData.instance.getAccessToken(), jsonObject));
        }
    }

    @Override
    public void onError2(Object response, String endpoint) {
        try {
            // The progress overlay is hidden first for every endpoint, before any branch runs.
            progress_bar.setVisibility(View.GONE);
            switch (endpoint) {
                case "v1/yes_bank_kyc/": {
                    if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                        // The reply object is turned back into text and re-parsed by Gson into
                        // ApplicationResponse.
                        yesBankNomineeResponse = new Gson().fromJson(response.toString(), ApplicationResponse.class);
                        // Success needs a true status, non-null data and an error code equal to
                        // SUCCESS_CODE, ignoring case. Any missing part counts as failure.
                        if (yesBankNomineeResponse != null &&
                                yesBankNomineeResponse.getStatus() &&
                                yesBankNomineeResponse.getData() != null &&
                                yesBankNomineeResponse.getErrorStatus() != null &&
                                yesBankNomineeResponse.getErrorStatus().getErrorCode() != null &&
                                yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // After a good step 1 the retry counter is cleared and step 2 is sent
                            // straight away, with the overlay still showing.
                            retryCount = 0;
                            submitSaCreationStep("sa_creation_step_2", false);
                        }else{
                            // On a failed step 1 reply the overlay is hidden and the retry screen
                            // opens. Its OK result resends step 1.
                            commonSp.setVisibility(View.GONE);
                            showSomethingWrongRetry();
                        }

                    } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                        yesBankNomineeResponse = new Gson().fromJson(response.toString(), ApplicationResponse.class);
                        if (yesBankNomineeResponse != null &&
                                yesBankNomineeResponse.getStatus() &&
                                yesBankNomineeResponse.getData() != null &&
                                yesBankNomineeResponse.getErrorStatus() != null &&
                                yesBankNomineeResponse.getErrorStatus().getErrorCode() != null &&
                                yesBankNomineeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;
                            // The next step is compared three times. A null value throws, and the
                            // outer catch prints it.
                            if (yesBankNomineeResponse.getData().getNextStep().equalsIgnoreCase("oauth")) {
                                commonSp.setVisibility(View.GONE);
                                // For oauth, the onboarding navigator opens that step, and this
                                // activity is not finished.
                                DashboardNavigator.launchOnboardingStep(this, yesBankNomineeResponse.getData().getNextStep(), requestCode);
                            } else if (yesBankNomineeResponse.getData().getNextStep().equalsIgnoreCase("risk_assessment")) {
                                commonSp.setVisibility(View.GONE);
                                // For risk_assessment, the success screen opens and this activity
                                // finishes.
                                Intent intent = new Intent(this, AccountCreationSuccessActivity.class);
                                intent.putExtra("requestCode", requestCode);
                                startActivity(intent);
                                finish();
                            } else if (yesBankNomineeResponse.getData().getNextStep().equalsIgnoreCase("vkyc")) {
                                commonSp.setVisibility(View.GONE);
                                // For vkyc, the KYC complete screen opens and this activity
                                // finishes.
                                Intent intent = new Intent(this, KycComplete.class);
                                intent.putExtra("requestCode", requestCode);
                                // The appref and customerID extras are added only when the reply
                                // carries them, so the next screen may find either key absent.
                                if (yesBankNomineeResponse != null && yesBankNomineeResponse.getData() != null && yesBankNomineeResponse.getData().getAppRef() != null) {
                                    intent.putExtra("appref", yesBankNomineeResponse.getData().getAppRef());
                                }
                                if (yesBankNomineeResponse != null && yesBankNomineeResponse.getData() != null && yesBankNomineeResponse.getData().getCustomerId() != null) {
                                    intent.putExtra("customerID", yesBankNomineeResponse.getData().getCustomerId());
                                }
                                startActivity(intent);
                                finish();
                            }
                        }else{
                            // On a failed step 2 reply the overlay is hidden and the retry screen
                            // opens. Its OK result resends step 2.
                            commonSp.setVisibility(View.GONE);
                            showSomethingWrongRetry();
                        }
                    }
                }
                break;
                case "v1/skip_onboarding/": {
                    // The skip reply arrives as a StatusResponse. Only a true status moves on to
                    // risk_assessment and finishes, and a false status only hides the progress
                    // overlay.
                    StatusResponse statusResponse = (StatusResponse) response;
                    if (statusResponse != null && statusResponse.isStatus()) {
                        DashboardNavigator.launchOnboardingStep(this, "risk_assessment", requestCode);
                        finish();
                    }
                }
                break;
                case "v1/user_info_preview/": {
                    // The preview reply fills each section only when that section is present. A
                    // missing section or field leaves the layout's text in place.
                    ApiResponse apiResponse = (ApiResponse) response;
                    if (apiResponse != null &&
                            apiResponse.getStatus() &&
                            apiResponse.getData() != null) {

                        if (apiResponse.getData().getPersonalDetails() != null) {
                            // The salutation defaults to an empty string, so a missing salutation
                            // adds nothing to the name.
                            String salutation = "";
                            if (apiResponse.getData().getPersonalDetails().getSalutation() != null&&
                                    apiResponse.getData().getPersonalDetails().getSalutation().getValue()!=null) {
                                salutation = apiResponse.getData().getPersonalDetails().getSalutation().getValue();
                            }
                            // Salutation and full name are joined with no separator, so "Mr." and
                            // "A B" show as "Mr.A B". A null full name shows the salutation alone.
                            String kycName = salutation;
                            if (apiResponse.getData().getPersonalDetails().getFullName() != null) {
                                kycName = salutation + apiResponse.getData().getPersonalDetails().getFullName();
                            }
                            tv_full_name_value.setText(kycName);
                            if (apiResponse.getData().getPersonalDetails().getDob() != null) {
                                // Dates come as yyyy-MM-dd and are shown as dd MMM, yyyy, so
                                // 1990-04-15 shows as 15 Apr, 1990.
                                String formattedDate = AppUtils.convertDateFormat(apiResponse.getData().getPersonalDetails().getDob(), "yyyy-MM-dd", "dd MMM, yyyy");
                                tv_dob_value.setText(formattedDate);
                            }
                            if (apiResponse.getData().getPersonalDetails().getGender() != null &&
                                    apiResponse.getData().getPersonalDetails().getGender().getValue()!=null) {
                                tv_gender_value.setText(apiResponse.getData().getPersonalDetails().getGender().getValue());
                            }
                            if (apiResponse.getData().getPersonalDetails().getEmail() != null) {
                                tv_email_value.setText(apiResponse.getData().getPersonalDetails().getEmail());
                            }

                            if (apiResponse.getData().getPersonalDetails().getMobileNumber() != null) {
                                tv_phone_number_value.setText(apiResponse.getData().getPersonalDetails().getMobileNumber());
                            }

                            if (apiResponse.getData().getPersonalDetails().getMaritalStatus() != null &&
                                    apiResponse.getData().getPersonalDetails().getMaritalStatus().getValue()!=null) {
                                tv_marital_status_value.setText(apiResponse.getData().getPersonalDetails().getMaritalStatus().getValue());
                            }

                            // The mother's first name defaults to an empty string, so when only
                            // the last name exists it is shown alone.
                            String motherName = "";
                            if (apiResponse.getData().getPersonalDetails().getMotherName() != null &&
                                    apiResponse.getData().getPersonalDetails().getMotherName().getFirstName()!=null) {
                                motherName = apiResponse.getData().getPersonalDetails().getMotherName().getFirstName();
                            }

                            // First and last names are joined with no space. When the mother name
                            // object is null, the view is set to an empty string.
                            String motherKycName = motherName;
                            if (apiResponse.getData().getPersonalDetails().getMotherName() != null &&
                                    apiResponse.getData().getPersonalDetails().getMotherName().getLastName()!=null) {
                                motherKycName = motherName  + apiResponse.getData().getPersonalDetails().getMotherName().getLastName();
                            }
                            tv_mother_full_name_value.setText(motherKycName);
                        }

                        if (apiResponse.getData().getOtherPersonalInfo() != null) {
                            if (apiResponse.getData().getOtherPersonalInfo().getEducation() != null &&
                                    apiResponse.getData().getOtherPersonalInfo().getEducation().getValue()!=null) {
                                tv_education_status_value.setText(apiResponse.getData().getOtherPersonalInfo().getEducation().getValue());
                            }

                            if (apiResponse.getData().getOtherPersonalInfo().getOccupation() != null &&
                                    apiResponse.getData().getOtherPersonalInfo().getOccupation().getValue()!=null) {
                                tv_occupation_type_value.setText(apiResponse.getData().getOtherPersonalInfo().getOccupation().getValue());
                            }

                            if (apiResponse.getData().getOtherPersonalInfo().getIncomeSource() != null &&
                                    apiResponse.getData().getOtherPersonalInfo().getIncomeSource().getValue()!=null) {
                                tv_source_of_income_value.setText(apiResponse.getData().getOtherPersonalInfo().getIncomeSource().getValue());
                            }
                            if (apiResponse.getData().getOtherPersonalInfo().getAnnualIncome() != null &&
                                    apiResponse.getData().getOtherPersonalInfo().getAnnualIncome().getValue()!=null) {
                                tv_annual_income_value.setText(apiResponse.getData().getOtherPersonalInfo().getAnnualIncome().getValue());
                            }

                            if (apiResponse.getData().getOtherPersonalInfo().getCompanyType() != null &&
                                    apiResponse.getData().getOtherPersonalInfo().getCompanyType().getValue()!=null) {
                                tv_type_of_company_value.setText(apiResponse.getData().getOtherPersonalInfo().getCompanyType().getValue());
                            }
                            // These two flags are plain booleans, so the view always shows either
                            // the yes or the no string, never a blank.
                            if(apiResponse.getData().getOtherPersonalInfo().isFinra()){
                                tv_finra_value.setText(R.string.yes);
                            }else{
                                tv_finra_value.setText(R.string.no);
                            }

                            if(apiResponse.getData().getOtherPersonalInfo().isStockOwner()){
                                tv_stock_owner_value.setText(R.string.yes);
                            }else{
                                tv_stock_owner_value.setText(R.string.no);
                            }
                        }

                        // Online KYC fields are copied as they come from the reply, without any
                        // formatting.
                        if(apiResponse.getData().getOnlineKycInfo()!=null){
                            if (apiResponse.getData().getOnlineKycInfo().getPanNumber() != null) {
                                tv_pan_number_value.setText(apiResponse.getData().getOnlineKycInfo().getPanNumber());
                            }
                            if (apiResponse.getData().getOnlineKycInfo().getAadhaar() != null) {
                                tv_aadhaar_online_kyc_value.setText(apiResponse.getData().getOnlineKycInfo().getAadhaar());
                            }

                            if (apiResponse.getData().getOnlineKycInfo().getFatherName() != null) {
                                tv_father_name_online_kyc_value.setText(apiResponse.getData().getOnlineKycInfo().getFatherName());
                            }
                        }

                        // The address type comes from a nested value object. The other address
                        // fields are plain strings.
                        if(apiResponse.getData().getAddressDetails()!=null){
                            if (apiResponse.getData().getAddressDetails().getAddressType() != null &&
                                    apiResponse.getData().getAddressDetails().getAddressType().getValue()!=null) {
                                tv_permanant_address_type_value.setText(apiResponse.getData().getAddressDetails().getAddressType().getValue());
                            }

                            if (apiResponse.getData().getAddressDetails().getAddressLine() != null) {
                                tv_address_value.setText(apiResponse.getData().getAddressDetails().getAddressLine());
                            }

                            if (apiResponse.getData().getAddressDetails().getCity() != null) {
                                tv_city_value.setText(apiResponse.getData().getAddressDetails().getCity());
                            }

                            if (apiResponse.getData().getAddressDetails().getState() != null) {
                                tv_state_value.setText(apiResponse.getData().getAddressDetails().getState());
                            }

                            if (apiResponse.getData().getAddressDetails().getCountry() != null) {
                                tv_country_value.setText(apiResponse.getData().getAddressDetails().getCountry());
                            }

                            if (apiResponse.getData().getAddressDetails().getPincode() != null) {
                                tv_pin_code_value.setText(apiResponse.getData().getAddressDetails().getPincode());
                            }
                        }

                        // Nominee fields are filled even when the card is hidden for the
                        // nominee_skip stage.
                        if(apiResponse.getData().getNomineeDetails()!=null){
                            if (apiResponse.getData().getNomineeDetails().getNomineeName() != null) {
                                tv_nominee_name_value.setText(apiResponse.getData().getNomineeDetails().getNomineeName());
                            }
                            if (apiResponse.getData().getNomineeDetails().getRelation() != null &&
                                    apiResponse.getData().getNomineeDetails().getRelation().getValue()!=null) {
                                tv_relation_acc_holder_value.setText(apiResponse.getData().getNomineeDetails().getRelation().getValue());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeDob() != null) {
                               // Uses the same date patterns as the user's own date of birth.
                               String formattedDob=AppUtils.convertDateFormat(apiResponse.getData().getNomineeDetails().getNomineeDob(),"yyyy-MM-dd","dd MMM, yyyy");
                               tv_dob_nominee_value.setText(formattedDob);
                            }
                            // The three address lines are joined in order with no separator, and
                            // null lines are skipped, so lines "12 Road" and null and "Town" show
                            // as "12 RoadTown".
                            String nomineeAddress = "";
                            if (apiResponse.getData().getNomineeDetails().getNomineeAddr1() != null) {
                                nomineeAddress=apiResponse.getData().getNomineeDetails().getNomineeAddr1();
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeAddr2() != null) {
                                nomineeAddress=nomineeAddress+apiResponse.getData().getNomineeDetails().getNomineeAddr2();
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeAddr3() != null) {
                                nomineeAddress=nomineeAddress+apiResponse.getData().getNomineeDetails().getNomineeAddr3();
                            }
                            // Set even when all three lines are null, which clears the view to an
                            // empty string.
                            tv_address_nominee_value.setText(nomineeAddress);

                            if (apiResponse.getData().getNomineeDetails().getNomineeCity() != null) {
                                tv_city_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineeCity());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeState() != null) {
                                tv_state_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineeState());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeCountry() != null) {
                                tv_country_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineeCountry());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineePincode() != null) {
                                tv_pin_code_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineePincode());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineePhone() != null) {
                                tv_phone_number_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineePhone());
                            }
                            if (apiResponse.getData().getNomineeDetails().getNomineeEmail() != null) {
                                tv_email_nominee_value.setText(apiResponse.getData().getNomineeDetails().getNomineeEmail());
                            }
                        }
                    }

                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onComplete(String response, String endpoint) {
        // Matched against this exact text, ignoring case. A network failure hides both overlays
        // and shows the network error, whatever the endpoint.
        if(response.equalsIgnoreCase("Check your internet connection")){
            progress_bar.setVisibility(View.GONE);
            commonSp.setVisibility(View.GONE);
            AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, response);

        } else if (retryCount < 2 && endpoint.equalsIgnoreCase("v1/yes_bank_kyc/")) {
            // the account creation call is retried silently up to two times
            retryCount++;
            // The silent resend keeps both overlays up and sets the retry flag. Worked example:
            // the first failure moves the counter from 0 to 1, the second from 1 to 2, and the
            // third goes to the branch below.
            if (stage.equalsIgnoreCase("sa_creation_step_1")) {
                submitSaCreationStep("sa_creation_step_1", true);
            } else if (stage.equalsIgnoreCase("sa_creation_step_2")) {
                submitSaCreationStep("sa_creation_step_2", true);
            }
        } else {
            // The counter is reset so the next confirm or retry starts again with two silent
            // resends.
            retryCount = 0;
            progress_bar.setVisibility(View.GONE);
            switch (endpoint){
                case "v1/yes_bank_kyc/":
                    // A failed account call in either step hides the overlay and opens the retry
                    // screen.
                    if(stage.equalsIgnoreCase("sa_creation_step_1")
                            ||stage.equalsIgnoreCase("sa_creation_step_2")){
                        commonSp.setVisibility(View.GONE);
                        showSomethingWrongRetry();
                    }else {
                        // An account call failure in any other stage shows the generic error
                        // instead.
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                break;
                // Any other endpoint, such as the preview or skip request, shows the generic
                // error.
                default:AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }

        }

    }

    @Override
    public void onPosition(int position) {
        MixpanelEvents.trackSectionStatus(this, "skip for now", "PreviewOnboardingActivity", true);
        // When opened from dashboard navigation, the screen finishes with a cancel result and no
        // request is sent.
        if (requestCode==AppUtils.DAHBOARD_NAVIGATION){
            DashboardNavigator.finishWithCancel(this);
        } else {
            progress_bar.setVisibility(View.VISIBLE);
            RestRepository repository = this.repository;
            OnboardingSkipRequest request = new OnboardingSkipRequest();
            // The request is marked as skipped before it is turned into JSON, so the posted body
            // carries that mark.
            request.markOnboardingSkipped();
            JsonObject jsonObject = (JsonObject) (new Gson()).toJsonTree(request);
            repository.skipOnboarding(this, jsonObject);

        }

    }

    @Override
    public void onBackPressed() {
        if (requestCode==AppUtils.DAHBOARD_NAVIGATION){
            AppUtils.showSkipKycDialog(this,this);
        }else {
            AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
        }
    }

    /**
     * Static package accessors from here on read the section groups, icons and expand flags of a
     * given activity instance.
     */
    static Group getGroupAddressExpand(PreviewOnboardingActivity activity) {
        return activity.group_address_expand;
    }

    static Group getGroupNomineeDetails(PreviewOnboardingActivity activity) {
        return activity.group_nominee_details;
    }

    static Group getGroupOnlineKyc(PreviewOnboardingActivity activity) {
        return activity.group_online_kyc;
    }

    static Group getGroupOtherPersonalDetails(PreviewOnboardingActivity activity) {
        return activity.group_other_personal_details;
    }

    static ImageView getIvAddressExpand(PreviewOnboardingActivity activity) {
        return activity.iv_address_expand;
    }

    static ImageView getIvNomineeExpand(PreviewOnboardingActivity activity) {
        return activity.iv_nominee_expand;
    }

    static ImageView getIvOnlineKycExpand(PreviewOnboardingActivity activity) {
        return activity.iv_online_kyc_expand;
    }

    static ImageView getIvOtherPersonalExpand(PreviewOnboardingActivity activity) {
        return activity.iv_other_personal_expand;
    }

    static boolean isAddressDetailsExpand(PreviewOnboardingActivity activity) {
        return activity.isAddressDetailsExpand;
    }

    static boolean isNomineeDetailsExpand(PreviewOnboardingActivity activity) {
        return activity.isNomineeDetailsExpand;
    }

    static boolean isOnlineKycDetailsExpand(PreviewOnboardingActivity activity) {
        return activity.isOnlineKycDetailsExpand;
    }

    static boolean isOtherPersonalDetailsExpand(PreviewOnboardingActivity activity) {
        return activity.isOtherPersonalDetailsExpand;
    }

    /**
     * These setters write an expand flag only. Group visibility and the icon stay as they are
     * until the next toggle tap.
     */
    static void setIsAddressDetailsExpand(PreviewOnboardingActivity activity, boolean value) {
        activity.isAddressDetailsExpand = value;
    }

    static void setIsNomineeDetailsExpand(PreviewOnboardingActivity activity, boolean value) {
        activity.isNomineeDetailsExpand = value;
    }

    static void setIsOnlineKycDetailsExpand(PreviewOnboardingActivity activity, boolean value) {
        activity.isOnlineKycDetailsExpand = value;
    }

    static void setIsOtherPersonalDetailsExpand(PreviewOnboardingActivity activity, boolean value) {
        activity.isOtherPersonalDetailsExpand = value;
    }
}
