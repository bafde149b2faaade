/*
 * Runs the first sign-up step, where the user enters personal details, picks gender, salutations
 * and marital status, and ticks the terms boxes before the details are posted to the server.
 * onCreate creates the repository and the bottom-sheet holders and then calls initViews, which
 * wires every view, builds the clickable terms text, starts the gender, marital status, salutation
 * and mother-salutation requests, and prefills names and email from the cached user config.
 * Results come back by request tag: onError2 fills the lists and default selections, and
 * onComplete handles failures. Confirm runs validateForm, then posts buildUserMainDetails; a
 * success code starts a user config check, and onUserConfigLoaded opens the next screen.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.Account2;
import app.accounts.AccountList;
import app.callback4.IndexedTextListener;
import app.callback4.ValueListener;
import app.model.ApiResponse;
import app.settings.SettingItem;
import app.settings.SettingListResponse;
import compat.ColorUtils;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.TermConditionActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InputFilters;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.RadioListAdapter;
import com.talvaren.android.parsing_pojoUtility.PersonalDetailsRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.GenderListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MaritalListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The repository reports request results to this activity as an ApiCallback, the marital status
 * sheet reports picks through IndexedTextListener.onItemText, and UserConfigManager reports the
 * config check that follows a successful submit.
 */
public class SignUpStep1 extends BaseActivity implements ApiCallback, IndexedTextListener, UserConfigManager.UserConfigListener {

    /**
     * Sheet handed to AppUtils.showExitBottomSheet when back is pressed; it is the only sheet
     * created at field initialisation.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * The marital and mother-salutation holders start as instances created in onCreate, so the
     * isAdded checks in the show methods never see null; each show call then replaces the holder
     * with a fresh sheet.
     */
    private FilterBottomSheet2 bottomSheetFragmentMarital, bottomSheetSalutation, bottomSheetMotherSalutation;
    ImageView back, commonStepIcon;
    Button confirmButton;

    TextView navigation_text, common_header, common_header_content;

    TextInputLayout lastNameErr;

    EditText nameEt, lastNameEt;
    private TextInputLayout email_err;
    private FrameLayout progressBar;
    private TextInputEditText emailEt,marital_status_status,place_of_birth;
    private TextInputLayout place_of_birth_layout;
    private TextInputLayout marital_status_layout;


    private RecyclerView recyclerSelectGender;

    private RecyclerView recycler_select_resident;
    private RecyclerView recycler_select_citizen;

    private AppCompatCheckBox checkBoxVKYC;

    DatePicker previousDatePicker;
    private AppCompatCheckBox politic_checkBox;
    private AppCompatCheckBox citizen_checkBox;
    private AppCompatCheckBox dw_terms_checkBox;
    private AppCompatCheckBox broker_checkBox;
    private AppCompatCheckBox yes_terms_checkBox;
    private AppCompatCheckBox yes_onboarding_checkBox;

    private TextView politic_tv_tc;
    private TextView citizen_tv_tc;
    private TextView yes_tv_onboarding;

    private TextView dw_tv_tc;
    private TextView broker_tv_tc;
    private TextView yes_tv_tc;
    private TextView tv_tc,select_gender_no_data;

    private RestRepository repository;

    TextInputLayout dobLayout;
    public static String INDIAN_RESIDENT = "indian_resident";
    public static String INDIAN_CITIZEN = "indian_citizen";
    public static String MARITAL_STATUS = "marital_status";
    public static String EMPLOYMENT = "employment";

    /**
     * List-type key passed to RadioListAdapter when the gender adapter is built in initViews.
     */
    public static String GENDER = "gender";

    public static String EMPLOYMENT_INDUSTRY = "employment_industry";
    /**
     * Filled in the same order as motherSalutationTypeList, so index i of the names array and
     * index i of this list describe the same entry; buildUserMainDetails relies on that to turn
     * the picked index into an id.
     */
    private ArrayList<Account2> motherSalutationList;

    /**
     * Starts as an empty array rather than null, so a tap on the marital field before the list has
     * loaded falls into the retry snackbar branch instead of opening an empty sheet.
     */
    private String[] maritalStatusStringArray = {};

    /**
     * Display names built from salutationList in the same order, so a position in this array is
     * also a position in salutationList.
     */
    private String[] salutationTypeList;
    private String[] motherSalutationTypeList;

    private RadioListAdapter genderAdapter;

    /**
     * The same list object is given to the gender adapter in initViews; the gender response
     * appends to it and notifies the adapter instead of replacing it.
     */
    private ArrayList<GenderListResponse.Gender> genderList;
    private ArrayList<MaritalListResponse.DataItem> maritalStatusList;

    private ArrayList<SettingItem> salutationList;
    /**
     * Picked positions in their respective lists, with -1 meaning nothing picked yet; the
     * salutation and mother-salutation ones are set to 0 as soon as their lists load.
     */
    private int selectedMaritalStatusID = -1;
    private int selectedSalutationID = -1;
    private int motherSelectedSalutationID = -1;
    /**
     * Records which sheet was opened last (0 for marital status, 4 for mother salutation) so
     * onItemText knows which field the returned pick belongs to.
     */
    private int selectedBottomSheetPosition = -1;
    private int selectedGenderPosition = -1;
    /**
     * Set when the user taps Retry on a failed list load; when that list arrives, the matching
     * sheet opens on its own and the flag is cleared so later loads do not reopen it.
     */
    private boolean isRetryMaritalStatus = false;
    private boolean isRetrySalutation = false;
    private boolean isRetryMotherSalutation = false;

    private TextView tvSalutation,tvUserSalutation;
    /**
     * Gender id written only through setSelectedGenderID; validateForm treats null or empty as no
     * gender chosen, and buildUserMainDetails sends it as is.
     */
    private String selectedGenderID;

    public SignUpStep1() {
    }

    /**
     * Needs repository and the sheet holders from onCreate to exist first, because the handlers
     * and the start-up requests below use them.
     */
    public final void initViews() {
        tv_tc = findViewById(R.id.tv_tc);
        checkBoxVKYC = findViewById(R.id.checkBox);
        select_gender_no_data = findViewById(R.id.select_gender_no_data);
        politic_checkBox = findViewById(R.id.politic_checkBox);
        citizen_checkBox = findViewById(R.id.citizen_checkBox);
        yes_terms_checkBox = findViewById(R.id.yes_terms_checkBox);
        dw_terms_checkBox = findViewById(R.id.dw_terms_checkBox);
        yes_onboarding_checkBox = findViewById(R.id.yes_onboarding_checkBox);
        broker_checkBox = findViewById(R.id.broker_checkBox);
        politic_tv_tc = findViewById(R.id.politic_tv_tc);
        citizen_tv_tc = findViewById(R.id.citizen_tv_tc);
        yes_tv_tc = findViewById(R.id.yes_tv_tc);
        dw_tv_tc = findViewById(R.id.dw_tv_tc);
        broker_tv_tc = findViewById(R.id.broker_tv_tc);
        yes_tv_onboarding = findViewById(R.id.yes_tv_onboarding);

        // Each terms line appends its plain prefix first, so the builder's current length is the
        // start offset where the link text will begin.
        SpannableStringBuilder pepText = new SpannableStringBuilder("");
        pepText.append("I am not a ");
        appendClickableText(pepText, pepText.length(), "Politically Exposed Person", "pep");
        politic_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        politic_tv_tc.setText(pepText);

        SpannableStringBuilder citizenText = new SpannableStringBuilder("");
        citizenText.append("I am a ");
        appendClickableText(citizenText, citizenText.length(), "Citizen and Resident of India", "citizen");
        citizen_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        citizen_tv_tc.setText(citizenText);

        SpannableStringBuilder yesTermsText = new SpannableStringBuilder("");
        yesTermsText.append("I agree to ");
        appendClickableText(yesTermsText, yesTermsText.length(), "YES Bank Terms & Conditions", "yes_terms");
        yes_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        yes_tv_tc.setText(yesTermsText);

        SpannableStringBuilder brokerText = new SpannableStringBuilder("");
        brokerText.append("I accept ");
        appendClickableText(brokerText, brokerText.length(), "Brightvale Broking terms and conditions", "broker_terms");
        broker_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        broker_tv_tc.setText(brokerText);

        SpannableStringBuilder driveWealthText = new SpannableStringBuilder("");
        driveWealthText.append("I agree to ");
        // Three links share one line; each call starts at the length left by the previous one, and
        // the trailing comma and space are inside the link text, so they are part of each link's
        // clickable area.
        appendClickableText(driveWealthText, driveWealthText.length(), "DriveWealth Terms & Disclosures, ", "dw_terms");
        appendClickableText(driveWealthText, driveWealthText.length(), "DriveWealth Privacy Policy, ", "dw_privacy_policy");
        appendClickableText(driveWealthText, driveWealthText.length(), "DriveWealth W-8BEN", "dw_market_agreement");
        dw_tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        dw_tv_tc.setText(driveWealthText);

        SpannableStringBuilder onboardingText = new SpannableStringBuilder("");
        onboardingText.append("I agree to ");
        appendClickableText(onboardingText, onboardingText.length(), "YES Bank Onboarding Declarations", "yes_declaration");
        yes_tv_onboarding.setMovementMethod(LinkMovementMethod.getInstance());
        yes_tv_onboarding.setText(onboardingText);

        SpannableStringBuilder vkycText = new SpannableStringBuilder("");
        vkycText.append("I agree to ");
        appendClickableText(vkycText, vkycText.length(), "VKYC terms and conditions", "vkyc");
        tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tc.setText(vkycText);

        // View lookups for the form; several of the fields assigned here are declared near the end
        // of the class.
        recyclerSelectGender = findViewById(R.id.recycler_select_gender);

        lastNameErr = findViewById(R.id.lastname_err);
        nameEt = findViewById(R.id.f_name);
        lastNameEt = findViewById(R.id.lastname_et);

        f_name_err = findViewById(R.id.f_name_err);
        f_name_header = findViewById(R.id.f_name_header);
        view_f_name = findViewById(R.id.view_f_name);

        mother_name_err = findViewById(R.id.mother_name_err);
        mother_name_header = findViewById(R.id.mother_name_header);
        view_mother_name = findViewById(R.id.view_mother_name);


        email_err = findViewById(R.id.email_err_step2);

        place_of_birth_layout = findViewById(R.id.place_of_birth_layout);
        marital_status_layout = findViewById(R.id.marital_status_layout);

        confirmButton = findViewById(R.id.confirm);

        back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progress_overlay);
        emailEt = findViewById(R.id.email_et_step2);
        // Extra input filters on the email box; the box may later be locked when the config
        // already holds an email.
        emailEt.setFilters(InputFilters.getSpecialCharFilters());

        place_of_birth = findViewById(R.id.place_of_birth);

        marital_status_status = findViewById(R.id.marital_status_status);
        tvSalutation = findViewById(R.id.tvSalutation);
        tvUserSalutation = findViewById(R.id.tvUserSalutation);

        mother_name = findViewById(R.id.mother_name);

        commonStepIcon = findViewById(R.id.common_step_icon);
        common_header = findViewById(R.id.common_header);
        common_header_content = findViewById(R.id.common_header_content);

        navigation_text = findViewById(R.id.navigation_text);

        form = findViewById(R.id.form);


        // Sets up the shared step header for this screen: hidden navigation text and content line,
        // plus a step icon and title.
        navigation_text.setVisibility(View.INVISIBLE);
        commonStepIcon.setImageResource(R.drawable.ic_step_2_3);

        common_header.setText(getString(R.string.signup_step1_header));
        common_header_content.setText(R.string.signup_step1_content);

        common_header_content.setVisibility(View.INVISIBLE);


        // The confirm handler logs the tap, then posts only when validateForm passes; validateForm
        // itself shows every error found, so nothing else needs to happen on failure here.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // Log screen event
                String screenName = "onBoarding.PersonalInfo";
                androidx.datastore.preferences.b_2.logConfirmClick(screenName);
                if (validateForm()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // The path string doubles as the tag that onError2 and onComplete switch on,
                    // so it must match the case labels there exactly.
                    repository.executeRequest("v6/user_main_details/", SignUpStep1.this,
                            repository.apiInterface.updateUserMainDetails(ApplicationData.instance.getAccessToken(),
                                    buildUserMainDetails()));
                }

            }
        });


        back.setVisibility(View.INVISIBLE);


        marital_status_status.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {


                    // The names array is non-empty only after the marital list response succeeded;
                    // otherwise a snackbar offers Retry, which sets the retry flag so the sheet
                    // opens as soon as the reloaded list arrives.
                    if (maritalStatusStringArray != null && maritalStatusStringArray.length > 0) {
                    showMaritalStatusBottomSheet();
                } else {
                    AppUtils.showSnackbarWithAction(SignUpStep1.this.findViewById(android.R.id.content),
                            getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    isRetryMaritalStatus = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    repository.getMaritalStatus(SignUpStep1.this);
                                }
                            });
                }
            }
        });
        tvUserSalutation.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {


                // The check uses salutationList, filled by the salutation response; Retry repeats
                // the same request that initViews sends at start-up.
                if (salutationList != null && salutationList.size() > 0) {
                    showSalutationBottomSheet();
                } else {
                    AppUtils.showSnackbarWithAction(SignUpStep1.this.findViewById(android.R.id.content),
                            getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    isRetrySalutation = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    repository.executeRequest("v1/salutation", SignUpStep1.this,
                                            repository.apiInterfaceOnBoarding60Secs.getSalutations());

                                }
                            });
                }


            }
        });

        tvSalutation.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The check uses the names array rather than motherSalutationList; both are filled
                // together by the mother-salutation response.
                if (motherSalutationTypeList != null && motherSalutationTypeList.length > 0) {
                    showMotherSalutationBottomSheet();
                } else {
                    AppUtils.showSnackbarWithAction(SignUpStep1.this.findViewById(android.R.id.content),
                            getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    isRetryMotherSalutation = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    repository.getMotherSalutations(SignUpStep1.this);

                                }
                            });
                }
            }
        });


        // This label is the gender section's empty state; tapping it hides itself, shows the
        // progress overlay and asks for the gender list again, and updateGenderVisibility decides
        // which view shows once the response or failure comes back.
        select_gender_no_data.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                MixpanelEvents.trackSectionStatus(SignUpStep1.this, "retry", "SignUpStep1", true);

                select_gender_no_data.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                repository.getGenders(SignUpStep1.this);


            }
        });

        // Each field gets its own watcher built around this activity; the watchers reach the
        // activity's private error views through the static accessors at the end of the class.
        emailEt.addTextChangedListener(new Step1NameTextWatcher(this));
        place_of_birth.addTextChangedListener(new Step1SecondFieldWatcher(this));

        marital_status_status.addTextChangedListener(new Step1ThirdFieldWatcher(this));


        nameEt.addTextChangedListener(new Step1ErrorWatcher(this));
        lastNameEt.addTextChangedListener(new Step1LastNameWatcher(this));
        mother_name.addTextChangedListener(new Step1FieldWatcher(this));

        // The adapter reports gender picks through SecurityQuestionSelectListener, which receives
        // this activity; validateForm reads the picked id and position.
        try {
            genderList = new ArrayList<>();
            recyclerSelectGender.setLayoutManager(new LinearLayoutManager(SignUpStep1.this, LinearLayoutManager.HORIZONTAL, false));
            genderAdapter = new RadioListAdapter(SignUpStep1.this, GENDER, new SecurityQuestionSelectListener(SignUpStep1.this));
            recyclerSelectGender.setAdapter(genderAdapter);
            genderAdapter.setGenderList(genderList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The marital list must exist before its response is appended to it. The four list
        // requests below run independently and their results may arrive in any order, each handled
        // under its own tag.
        maritalStatusList = new ArrayList<>();
        repository.getGenders(this);
        repository.getMaritalStatus(this);
        repository.executeRequest("v1/salutation", this, repository.apiInterfaceOnBoarding60Secs.getSalutations());
        repository.getMotherSalutations(this);


        // Without a cached user config the app is restarted. Otherwise first and last names are
        // prefilled when present, and a known email is filled in and the email box and its layout
        // are disabled so it cannot be edited.
        try {
            if(ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null) {
                    nameEt.setText(ApplicationData.instance.getUserConfigResponse().getData().getFirstName());
                }
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getLastName() != null) {
                    lastNameEt.setText(ApplicationData.instance.getUserConfigResponse().getData().getLastName());
                }
            }else{
                AppUtils.restartApp(SignUpStep1.this);
            }
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                emailEt.setText(ApplicationData.instance.getUserConfigResponse().getData().getEmail());
                emailEt.setEnabled(false);
                emailEt.setClickable(false);
                email_err.setEnabled(false);
                email_err.setClickable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These listeners only log; validateForm reads the checked states directly when Confirm is
        // pressed.
        politic_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "PoliticallyExposedTerm");
        });

        citizen_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "CitizenOfIndiaTerm");
        });

        yes_onboarding_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "YesBAnkOnBoardingTerm");
        });

        broker_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "BrokingTerm");
        });

        dw_terms_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "DriveWealthTerm");
        });

        yes_terms_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "YesBankTerm");
        });

        checkBoxVKYC.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Log checkbox change
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logTermsCheckClick(screenName, "VKYCTerm");
        });


    }


    /**
     * Opens the mother-salutation picker with the current pick highlighted. The position is set to
     * 4 before the isAdded check, so even when the current sheet is still showing, a later
     * onItemText is routed to the mother salutation.
     */
    public final void showMotherSalutationBottomSheet() {
        try {
            selectedBottomSheetPosition = 4;
            if (bottomSheetMotherSalutation.isAdded())
                return;

            // A new sheet is created and shown on each call, and its arguments are attached right
            // after show; the whole method sits in a try so a failure only logs.
            bottomSheetMotherSalutation = new FilterBottomSheet2();
            bottomSheetMotherSalutation.setCancelable(true);
            bottomSheetMotherSalutation.show(getSupportFragmentManager(), bottomSheetMotherSalutation.getTag());


            // Create a Bundle and put data
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_salutation));
            bundle.putStringArray("list", motherSalutationTypeList);
            bundle.putInt("selectedID", motherSelectedSalutationID + 100);
            bottomSheetMotherSalutation.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the salutation search list. The fragment's callback finds the chosen item by id,
     * stores its position in salutationList, shows its name and marks it as the only selected
     * item.
     */
    public final void showSalutationBottomSheet() {

        try {
            SearchViewMoreFragment fragment = new SearchViewMoreFragment(SignUpStep1.this,
                    SearchViewMoreFragment.SALUTATION, new ValueListener() {

                @Override
                public void onValue(int id, Object data) {
                    SettingItem selectedItem = (SettingItem) data;

                    for (int i = 0; i < salutationList.size(); i++) {
                        if (selectedItem.getId().equals(salutationList.get(i).getId())) {
                            selectedSalutationID = i;
                            tvUserSalutation.setText(salutationList.get(i).getName());
                            salutationList.get(i).setIsSelected(true);
                        } else {
                            salutationList.get(i).setIsSelected(false);
                        }
                    }

                    // Salutation/marital mismatches are reported under the first name field in
                    // validateForm, so a new salutation pick clears that error and restores the
                    // field's normal colours.
                    f_name_err.setVisibility(View.GONE);
                    f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this,
                            R.color.text_181636));
                    view_f_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this,
                            R.color.grey));
                }
            });


            fragment.setCancelable(false);


            // When the current pick is not the first entry, every item is first reset with
            // markDefaultList. Either way the fragment gets a new ArrayList holding the same item
            // objects, so selection flags set in the callback land on the objects held by
            // salutationList.
            if (selectedSalutationID != 0) {

                for (int i = 0; i < salutationList.size(); i++) {
                    salutationList.get(i).markDefaultList();
                }
                fragment.salutationList = new ArrayList<>(salutationList);
            } else {
                fragment.salutationList = new ArrayList<>(salutationList);
            }

            fragment.show(SignUpStep1.this.getSupportFragmentManager(), fragment.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the marital status picker and registers this activity as its listener, so the pick
     * comes back through onItemText with position 0 set here.
     */
    public final void showMaritalStatusBottomSheet() {


        try {
            selectedBottomSheetPosition = 0;
            // If the sheet already held is attached, no second one is opened.
            if (bottomSheetFragmentMarital.isAdded())
                return;

            bottomSheetFragmentMarital = new FilterBottomSheet2();
            bottomSheetFragmentMarital.setCancelable(true);
            bottomSheetFragmentMarital.show(getSupportFragmentManager(), bottomSheetFragmentMarital.getTag());


            // Create a Bundle and put data
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title",  getResources().getString(R.string.select_marital_status));
            bundle.putStringArray("list", maritalStatusStringArray);
            bundle.putInt("selectedID", selectedMaritalStatusID + 100);
            bottomSheetFragmentMarital.setArguments(bundle);
            bottomSheetFragmentMarital.setApplyPanCardListener(SignUpStep1.this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Routes a pick from a bottom sheet by the last position recorded by a show method: 0 stores
     * the marital index and text, 3 the user salutation, 4 the mother salutation. Any other value
     * ignores the pick.
     */
    @Override
    public final void onItemText(int pos, String itemName) {
        try {

            switch (selectedBottomSheetPosition) {
                case 0:
                    selectedMaritalStatusID = pos;
                    marital_status_status.setText(itemName);
                    break;

                case 3:
                    selectedSalutationID = pos;
                    tvUserSalutation.setText(itemName);
                    break;

                case 4:
                    motherSelectedSalutationID = pos;
                    tvSalutation.setText(itemName);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Link span for the terms text; the type key passed in decides what a click opens and which
     * name is logged.
     */
    public final class TermsLinkSpan extends ClickableSpan {
        String type;
        String text;

        public TermsLinkSpan(String type) {
            this.text = text;
            this.type = type;
        }

        @Override
        public final void onClick(View widget) {

            try {
                // One type opens its document in an external viewer through ACTION_VIEW; every
                // other type opens TermConditionActivity.
                if (type.equalsIgnoreCase("yes_terms")) {
                    // Log link click
                    String screenName = "onBoarding.PersonalInfo";
                    androidx.datastore.preferences.b_2.logTermsClick(screenName, "YesBankTerm");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.yesbank.in/pdf?name=regulatorypolicies_termsandconditions.pdf"));
                    startActivity(browserIntent);
                } else {
                    // Each branch puts a url extra and, for some types, a data extra holding
                    // declaration text from resources; the type key is always added, so the
                    // receiving screen can tell which document was asked for. A type matching no
                    // branch still opens the screen with only the type extra.
                    Intent intent = new Intent(SignUpStep1.this, TermConditionActivity.class);
                    if (type.equalsIgnoreCase("pep")) {
                        // Log link click
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "PoliticallyExposedTerm");
                        intent.putExtra("url","");
                        intent.putExtra("data", SignUpStep1.this.getString(R.string.pep_declaration_desc));
                    } else if (type.equalsIgnoreCase("citizen")) {
                        intent.putExtra("url","");
                        // Log link click
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "CitizenOfIndiaTerm");
                        intent.putExtra("data", SignUpStep1.this.getString(R.string.indian_taxable_desc));
                    } else if (type.equalsIgnoreCase("dw_terms")) {
                        // Log link click
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "DriveWealthTerm");
                        intent.putExtra("url", "https://apps.drivewealth.com/disclosures/?sweepType=bank&ria=Brightvale&tradingType=lpma");
                    } else if (type.equalsIgnoreCase("dw_market_agreement")) {

                        // Log link click
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "DriveWealthMarketTerm");
                        intent.putExtra("url", "https://apps.drivewealth.com/disclosures/?showOnlyTaxDoc=true&citizenship=IND");
                    } else if (type.equalsIgnoreCase("dw_privacy_policy")) {

                        // Log link click
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "DriveWealthPolicyTerm");
                        intent.putExtra("url", "https://legal.drivewealth.com/privacy-policy");
                    } else if (type.equalsIgnoreCase("yes_declaration")) {
                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "YesBankDeclarationTerm");
                        intent.putExtra("url","");
                    } else if (type.equalsIgnoreCase("broker_terms")) {

                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "BrokingTerm");
                        intent.putExtra("url", "https://mobile-screens.example/broking-t&c?param=broking");
                    } else if (type.equalsIgnoreCase("vkyc")) {

                        String screenName = "onBoarding.PersonalInfo";
                        androidx.datastore.preferences.b_2.logTermsClick(screenName, "VKYCTerm");
                        intent.putExtra("url","");
                        intent.putExtra("data", SignUpStep1.this.getString(R.string.vkyc_declaration_desc));
                    }
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws the link in the link colour with no underline.
         */
        @Override
        public final void updateDrawState(TextPaint drawState) {
            drawState.setUnderlineText(false);
            drawState.setColor(SignUpStep1.this.getResources().getColor(R.color.text_0461E5));
        }
    }

    public final void appendClickableText(SpannableStringBuilder spannableString, int s, String text, String type) {

        spannableString.append(text);

        spannableString.setSpan(new TermsLinkSpan(type),
                s, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Failure path of a request. The progress overlay is hidden in every branch; a connectivity
     * message goes to the network error handler, a failed submit shows the generic error, a failed
     * gender load shows the gender retry label, and a failed marital load does nothing more.
     */
    @Override
    public final void onComplete(String message, String Tag) {
        try {
            // The message is compared case-insensitively against a fixed text, so any other
            // wording falls through to the per-tag switch.
            if (message.equalsIgnoreCase("Check your internet connection")) {
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, message);

            } else {
                progressBar.setVisibility(View.GONE);

                switch (Tag) {
                    case "v1/gender/list/":
                        updateGenderVisibility();
                        break;

                    case "v6/user_main_details/":
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        break;

                    case "v1/marital_status/list/":
                        break;

                    default:
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the gender list when at least one gender is loaded, otherwise hides it and shows the
     * tap-to-retry label.
     */
    public final void updateGenderVisibility() {
        try {
            if (genderList != null && genderList.size() > 0) {
                recyclerSelectGender.setVisibility(View.VISIBLE);
                select_gender_no_data.setVisibility(View.GONE);
            } else {
                recyclerSelectGender.setVisibility(View.GONE);
                select_gender_no_data.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup order matters: the layout must be set before initViews looks up views, and the
     * repository, sheet holders and salutation lists must exist before initViews starts requests
     * and wires handlers that use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            AppDateUtils.applyStatusBarColor(SignUpStep1.this, R.color.dark_blue);
            setContentView(R.layout.activity_sign_up_step1);
            // Log screen enter
            String screenName = "onBoarding.PersonalInfo";
            androidx.datastore.preferences.b_2.logScreenOpen(screenName);

            repository = RestRepository.getInstance();
            bottomSheetFragmentMarital = new FilterBottomSheet2();
            bottomSheetSalutation = new FilterBottomSheet2();
            bottomSheetMotherSalutation = new FilterBottomSheet2();
            salutationList = new ArrayList<>();
            motherSalutationList = new ArrayList<>();

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed result of each request by tag. The object is cast to the type expected
     * for that tag; a cast failure or any other exception is caught and only logged.
     */
    @Override
    public final void onError2(Object errors, String TAG) {
        try {
            switch (TAG) {
                case "v6/user_main_details/":
                    ErrorResponse errorsResponse = (ErrorResponse) errors;

                    // When the submit returns the success code, the user config check starts and
                    // the server message is shown; the progress overlay stays visible in this
                    // branch, and onUserConfigLoaded moves on to the next screen.
                    if (errorsResponse != null &&
                            errorsResponse.getErrorStatus() != null &&
                            errorsResponse.getErrorStatus().getErrorCode() != null &&
                            errorsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        // Only call config if user_main_details success
                        UserConfigManager.getInstance().checkUserConfigAndTerms(SignUpStep1.this);
                        Toast.makeText(this, "" + errorsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other result hides the overlay and passes the server's error code
                        // and message to the error handler, or the generic error code when no code
                        // came back.
                        if (errorsResponse != null &&
                                errorsResponse.getErrorStatus() != null &&
                                errorsResponse.getErrorStatus().getErrorCode() != null) {
                            progressBar.setVisibility(View.GONE);
                            AppUtils.handleErrorCode(this, errorsResponse.getErrorStatus().getErrorCode(), 0, errorsResponse.getMessage());
                        } else {
                            progressBar.setVisibility(View.GONE);
                            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;

                // A good marital response is appended to maritalStatusList and copied into a names
                // array in the same order, so the index from the sheet maps to the same item.
                // Example: three items give a three-name array, and a pick at index 2 reads
                // maritalStatusList.get(2) on submit.
                case "v1/marital_status/list/":
                    progressBar.setVisibility(View.GONE);
                    MaritalListResponse maritalListResponse = (MaritalListResponse) errors;
                    if (maritalListResponse != null && maritalListResponse.getStatus() && maritalListResponse.getData() != null) {
                        maritalStatusList.addAll(maritalListResponse.getData());
                        maritalStatusStringArray = new String[maritalListResponse.getData().size()];
                        for (int i = 0; i < maritalListResponse.getData().size(); i++) {
                            maritalStatusStringArray[i] = maritalListResponse.getData().get(i).getStatus();
                        }
                        // When the load was a retry, the sheet opens right away so the user does
                        // not have to tap the field again.
                        if (isRetryMaritalStatus) {
                            isRetryMaritalStatus = false;
                            if (maritalStatusStringArray != null && maritalStatusStringArray.length > 0) {
                                showMaritalStatusBottomSheet();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetryMaritalStatus = true;
                                progressBar.setVisibility(View.VISIBLE);
                                repository.getMaritalStatus(SignUpStep1.this);
                            }
                        });
                    }


                    break;

                // The salutation response fills salutationList and its names array, then selects
                // the first entry by default by setting the index to 0 and showing its name.
                case "v1/salutation":
                    progressBar.setVisibility(View.GONE);
                    SettingListResponse settingList = (SettingListResponse) errors;
                    if (settingList != null && settingList.isStatus() && settingList.getData() != null) {
                        salutationList.addAll(settingList.getData());
                        salutationTypeList = new String[settingList.getData().size()];
                        for (int i = 0; i < settingList.getData().size(); i++) {
                            salutationTypeList[i] = settingList.getData().get(i).getName();
                        }
                        if (salutationTypeList != null && salutationTypeList.length > 0) {
                            selectedSalutationID = 0;
                            tvUserSalutation.setText(salutationTypeList[0]);
                        }


                        if (isRetrySalutation) {
                            isRetrySalutation = false;
                            if (salutationList != null && salutationList.size() > 0) {
                                showSalutationBottomSheet();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetrySalutation = true;
                                progressBar.setVisibility(View.VISIBLE);
                                repository.executeRequest("v1/salutation", SignUpStep1.this,
                                        repository.apiInterfaceOnBoarding60Secs.getSalutations());

                            }
                        });
                    }

                    break;



                // The mother-salutation response fills both parallel lists and preselects the
                // first entry, so the submit can always read an id once this list has loaded.
                case "v1/mother_salutation/":
                    progressBar.setVisibility(View.GONE);
                    AccountList accountList = (AccountList) errors;
                    if (accountList != null && accountList.getStatus() && accountList.getData() != null) {
                        motherSalutationList.addAll(accountList.getData());
                        motherSalutationTypeList = new String[accountList.getData().size()];
                        for (int i = 0; i < accountList.getData().size(); i++) {
                            motherSalutationTypeList[i] = (accountList.getData().get(i).getName());
                        }
                        if (motherSalutationTypeList != null && motherSalutationTypeList.length > 0) {
                            motherSelectedSalutationID = 0;
                            tvSalutation.setText(motherSalutationTypeList[0]);
                        }
                        if (isRetryMotherSalutation) {
                            isRetryMotherSalutation = false;
                            if (motherSalutationTypeList != null && motherSalutationTypeList.length > 0) {
                                showMotherSalutationBottomSheet();
                            }
                        }


                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetryMotherSalutation = true;
                                progressBar.setVisibility(View.VISIBLE);
                                repository.getMotherSalutations(SignUpStep1.this);
                            }
                        });
                    }
                    break;

                // The local variable shadows the field, so this.genderList names the list shared
                // with the adapter. The visibility update runs whether or not data arrived, so an
                // empty result shows the retry label.
                case "v1/gender/list/":
                    progressBar.setVisibility(View.GONE);
                    GenderListResponse genderList = (GenderListResponse) errors;
                    if (genderList != null && genderList.getData() != null) {
                        this.genderList.addAll(genderList.getData());
                        genderAdapter.notifyDataSetChanged();
                    }

                    updateGenderVisibility();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the marital field empty while nothing has been picked, so validateForm flags it as
     * missing.
     */
    @Override
    public final void onResume() {
        super.onResume();

        try {
            if (selectedMaritalStatusID == -1) {
                marital_status_status.setText("");
            }
            if (selectedSalutationID == -1) {
                if (salutationTypeList != null && salutationTypeList.length > 0) {
                    selectedSalutationID = 0;
                    tvSalutation.setText(salutationTypeList[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the exit and shows the exit sheet instead of calling super, so back never closes this
     * step directly.
     */
    @Override
    public final void onBackPressed() {
        // Log screen exit
        String screenName = "onBoarding.PersonalInfo";
        androidx.datastore.preferences.b_2.logScreenExit(screenName);

        AppUtils.showExitBottomSheet(bottomSheetFragment, SignUpStep1.this);
    }


    /**
     * Views looked up in initViews and read by validateForm and the static accessors below.
     */
    ConstraintLayout form;
    EditText mother_name;
    private TextView mother_name_err;
    private TextView mother_name_header;
    private View view_mother_name;
    private TextView f_name_err;
    private TextView f_name_header;

    private View view_f_name;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Log screen exit
        String screenName = "onBoarding.PersonalInfo";
        androidx.datastore.preferences.b_2.logScreenExit(screenName);
    }

    /**
     * Returns true only when every check passes. It first clears all error states, then runs each
     * field check without stopping, so every field error is shown at once; the gender and terms
     * checks run only while everything before them has passed, so their snackbars appear one at a
     * time.
     */
    public final boolean validateForm() {
        boolean checkError = true;

        f_name_err.setVisibility(View.GONE);
        f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this,
                R.color.text_181636));
        view_f_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this,
                R.color.grey));

        mother_name_err.setVisibility(View.GONE);
        mother_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this,
                R.color.text_181636));
        view_mother_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this,
                R.color.grey));


                AppUtils.clearInputError(lastNameErr);
                AppUtils.clearInputError(email_err);
                AppUtils.clearInputError(place_of_birth_layout);
                AppUtils.clearInputError(marital_status_layout);

        // The first name needs at least two characters; "A" fails with the name error, while a
        // two-character name then goes on to the invalid-character check.
        if (nameEt.getText().toString().isEmpty() || nameEt.getText().toString().length() < 2) {
            checkError = false;
            f_name_err.setVisibility(View.VISIBLE);
            f_name_err.setText(R.string.name_err);
            if (nameEt.hasFocus()) {
                f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
            } else {
                f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.text_181636));
            }
            view_f_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
        } else {

            if (AppUtils.hasInvalidCharacters(nameEt.getText().toString())) {
                checkError = false;
                f_name_err.setVisibility(View.VISIBLE);
                f_name_err.setText(R.string.special_characters_not_allowed);
                if (nameEt.hasFocus()) {
                    f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
                } else {
                    f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.text_181636));
                }
                view_f_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
            }
        }

        if (lastNameEt.getText().toString().isEmpty() || lastNameEt.getText().toString().length() < 2) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this,lastNameErr,R.string.last_name_err);

        } else {

            // A last name equal to the first name ignoring case, such as "Ab" and "ab", is
            // rejected before the character check runs.
            if (lastNameEt.getText().toString().equalsIgnoreCase(nameEt.getText().toString())) {
                AppUtils.setInputError(SignUpStep1.this,lastNameErr,R.string.first_name_last_name_err);
                checkError = false;
            }
            else if (AppUtils.hasInvalidCharacters(lastNameEt.getText().toString())) {
                checkError = false;
                AppUtils.setInputError(SignUpStep1.this,lastNameErr, R.string.special_characters_not_allowed);
            }
        }

        // Empty or badly formatted e-mail
        if (Objects.requireNonNull(emailEt.getText()).toString().trim().isEmpty()  ||
                !androidx.media3.common.util.a_2.isValidEmail(emailEt.getText().toString())) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this, email_err,
                    R.string.valid_email);
        }


        if (place_of_birth.getText().toString().isEmpty()) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this, place_of_birth_layout,
                    R.string.valid_place_of_birth);
        }
        else if (AppUtils.hasInvalidCharacters(place_of_birth.getText().toString())) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this,place_of_birth_layout,
                    R.string.special_characters_not_allowed);
        }

        // After the empty check, two salutation/marital pairs are rejected by comparing the shown
        // texts: Married with Master is flagged on the marital field, and Single with Smt is
        // flagged on the first name field.
        if ( marital_status_status.getText().toString().isEmpty()) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this, marital_status_layout,
                    R.string.valid_marital_status);

        }
        else if (marital_status_status.getText().toString().equalsIgnoreCase("Married")
                && tvUserSalutation.getText().toString().equalsIgnoreCase("Master")) {
            checkError = false;
            AppUtils.setInputError(SignUpStep1.this, marital_status_layout,
                    R.string.valid_married_master);

        } else if (marital_status_status.getText().toString().equalsIgnoreCase("Single")
                && tvUserSalutation.getText().toString().equalsIgnoreCase("Smt")) {
            checkError = false;
            f_name_err.setVisibility(View.VISIBLE);
            f_name_err.setText(R.string.valid_single_smt);
            if (nameEt.hasFocus()) {
                f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
            } else {
                f_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.text_181636));
            }
            view_f_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));

        }


        if (mother_name.getText().toString().isEmpty()) {
            checkError = false;
            mother_name_err.setVisibility(View.VISIBLE);
            mother_name_err.setText(R.string.valid_mother_name);
            if (mother_name.hasFocus()) {
                mother_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
            } else {
                mother_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.text_181636));
            }
            view_mother_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
        } else {
            if (AppUtils.hasInvalidCharacters(mother_name.getText().toString())) {
                checkError = false;
                mother_name_err.setVisibility(View.VISIBLE);
                mother_name_err.setText(R.string.special_characters_not_allowed);
                if (mother_name.hasFocus()) {
                    mother_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
                } else {
                    mother_name_header.setTextColor(ColorUtils.getColor(SignUpStep1.this, R.color.text_181636));
                }
                view_mother_name.setBackgroundColor(ColorUtils.getColor(SignUpStep1.this, R.color.red));
            }
        }

        // Gender is checked only when every field above passed, so this snackbar does not compete
        // with field errors.
        if (checkError) {
            if (selectedGenderID == null || selectedGenderID.isEmpty()) {
                checkError = false;
                Snackbar.make(null, findViewById(android.R.id.content),
                        getString(R.string.please_select_gender), Snackbar.LENGTH_LONG).show();
            }
        }

        // Salutation and gender must agree, judged by the salutation's system text and the gender
        // picked at selectedGenderPosition; married with the "ms." salutation and a female gender
        // is also rejected. If either position is still -1, get throws, the catch logs it and the
        // remaining pairing checks for this call are skipped.
        if (salutationList != null && salutationList.size() > 0) {

            try {
                if ((salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("mr")
                        || salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("Master")
                        || salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("shri"))
                        && genderList.get(selectedGenderPosition).getGender().equalsIgnoreCase("FeMale")) {
                    checkError = false;
                    Snackbar.make(null, findViewById(android.R.id.content),
                            getString(R.string.please_select_gender_salutation), Snackbar.LENGTH_LONG).show();
                }

                if ((salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("mrs")
                        || salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("ms.")
                        || salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("smt"))
                        && genderList.get(selectedGenderPosition).getGender().equalsIgnoreCase("Male")) {
                    checkError = false;
                    Snackbar.make(null, findViewById(android.R.id.content),
                            getString(R.string.please_select_gender_salutation), Snackbar.LENGTH_LONG).show();
                }
                if ((marital_status_status.getText().toString().equalsIgnoreCase("Married")
                        &&
                        salutationList.get(selectedSalutationID).getSystemText().equalsIgnoreCase("ms.")
                            && genderList.get(selectedGenderPosition).getGender().equalsIgnoreCase("FeMale")
                        )) {
                    checkError = false;
                    Snackbar.make(null, findViewById(android.R.id.content),
                            getString(R.string.please_select_marital_status_salutation), Snackbar.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Terms are checked in two groups: the three declarations first, then the four terms
        // boxes, with the second group checked only when the first passed, so at most one terms
        // snackbar is shown per tap.
        if (checkError ) {
            if (politic_checkBox.isChecked()
                    && citizen_checkBox.isChecked()
                    && yes_onboarding_checkBox.isChecked()
            ) {
            } else {
                checkError = false;
                Snackbar.make(null, findViewById(android.R.id.content),
                        getString(R.string.please_accept_terms_all), Snackbar.LENGTH_LONG).show();
            }

            if (checkError) {
                if (yes_terms_checkBox.isChecked()
                        && dw_terms_checkBox.isChecked()
                        && broker_checkBox.isChecked()
                        && checkBoxVKYC.isChecked()) {

                } else {
                    checkError = false;
                    Snackbar.make(null, findViewById(android.R.id.content),
                            getString(R.string.please_accept_terms_conditions_all), Snackbar.LENGTH_LONG).show();
                }
            }
        }
        return checkError;
    }


    /**
     * Builds the request from the picked positions and fields and turns it into a JSON tree with
     * Gson. First name and email are trimmed, the other texts are sent as typed, and the mother
     * salutation is set only once its list has loaded. An unset marital or salutation position
     * makes get throw, and the exception goes to a helper whose result is returned instead.
     */
    public final JsonObject buildUserMainDetails() {
        try {
            PersonalDetailsRequest request = new PersonalDetailsRequest();
            request.setSalutation(salutationList.get(selectedSalutationID).getId());
            request.setFirstName(nameEt.getText().toString().trim());
            request.setLastName(lastNameEt.getText().toString());
            request.setEmail(emailEt.getText().toString().trim());
            request.setGender(selectedGenderID);
            request.setPlaceOfBirth(place_of_birth.getText().toString());
            request.setMotherName(mother_name.getText().toString());
            if (motherSalutationTypeList != null && motherSalutationTypeList.length > 0) {
                request.setMotherSalutation(motherSalutationList.get(motherSelectedSalutationID).getId());
            }
            request.setMaritalStatus(maritalStatusList.get(selectedMaritalStatusID).getMaritalStatusId());
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Called after the config check that follows a successful submit; with a good response and a
     * cached config it opens OtherPersonalInfoActivity and finishes this step, so back from there
     * does not return here.
     */
    @Override
    public final void onUserConfigLoaded(ApiResponse response) {
        try {
            if (response != null && response.getStatus() && response.getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    Intent intent = new Intent(SignUpStep1.this, OtherPersonalInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed config check changes nothing on this screen.
     */
    @Override
    public final void onUserConfigError() {

    }

    /**
     * Static accessors let classes in this package, such as the field watchers built in initViews,
     * reach this activity's private views and lists.
     */
    static TextInputLayout getEmailErr(SignUpStep1 activity) {
        return activity.email_err;
    }

    static TextView getFNameErr(SignUpStep1 activity) {
        return activity.f_name_err;
    }

    static TextView getFNameHeader(SignUpStep1 activity) {
        return activity.f_name_header;
    }

    static RadioListAdapter getGenderAdapter(SignUpStep1 activity) {
        return activity.genderAdapter;
    }

    static ArrayList<GenderListResponse.Gender> getGenderList(SignUpStep1 activity) {
        return activity.genderList;
    }

    static TextInputLayout getMaritalStatusLayout(SignUpStep1 activity) {
        return activity.marital_status_layout;
    }

    static TextView getMotherNameErr(SignUpStep1 activity) {
        return activity.mother_name_err;
    }

    static TextView getMotherNameHeader(SignUpStep1 activity) {
        return activity.mother_name_header;
    }

    static TextInputLayout getPlaceOfBirthLayout(SignUpStep1 activity) {
        return activity.place_of_birth_layout;
    }

    static View getViewFName(SignUpStep1 activity) {
        return activity.view_f_name;
    }

    static View getViewMotherName(SignUpStep1 activity) {
        return activity.view_mother_name;
    }

    /**
     * The only writers of the gender id and position that validateForm and buildUserMainDetails
     * read.
     */
    static void setSelectedGenderID(SignUpStep1 activity, String value) {
        activity.selectedGenderID = value;
    }

    static void setSelectedGenderPosition(SignUpStep1 activity, int value) {
        activity.selectedGenderPosition = value;
    }
}
