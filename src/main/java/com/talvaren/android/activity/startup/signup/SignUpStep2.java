/*
 * Runs the sign-up step that sets an account password and two secret questions with answers,
 * showing only the sections whose signup flags are not yet set in the user config. On create it
 * loads the security question list. The two question pickers open bottom sheets whose lists leave
 * out the question already chosen in the other slot, and the picked text comes back through
 * onItemText. The submit button validates the inputs, maps the chosen question texts to their IDs,
 * and posts one request to "v3/set_password/". Responses arrive through onError2 and onComplete,
 * and a successful password call moves on to SignUpStep1.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.InputFilters;
import com.talvaren.android.common_for_app.OnboardingRedirectListener;
import com.talvaren.android.parsing_pojoUtility.SecuritySetupRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ObjectsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.callback4.IndexedTextListener;
import unnamed.BundleUtil;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Screen activity that is also the item listener for the question picker sheets and the callback
 * for every repository call it makes, so results from all services arrive in onError2 and
 * onComplete and are told apart by service name.
 */
public class SignUpStep2 extends BaseActivity implements IndexedTextListener, ApiCallback {
    EditText newPaasword, confirmPassword, secretQ1, secretQ2, secretA1, secretA2;
    Button signUp;
    TextInputLayout secret_q1_layout,secret_ans1_layput,secret_q2_layout,secret_ans2_layput,newPasswordLayout,confirmPasswordLayout;
    TextView commonHeader, commonHeaderContent, secretQuestionTitle, navigationText;
    CheckBox validation1, validation2, validation3, validation4;
    /**
     * All three start as empty arrays, so the length checks in the click handlers are safe before
     * the question list arrives; secretQuestions holds the full list, and the other two hold the
     * lists last given to each picker.
     */
    String[] secretQuestions = new String[0], secretQuestions1 = new String[0], secretQuestions2 = new String[0];
    /**
     * Index of the current pick within each slot's filtered list; the value goes to the sheet with
     * 100 added.
     */
    int selectedID = -1, selectedID2 = -2;
    /**
     * This class only reads the four passwordCondition flags, in validateInputs; if any is still
     * false, the new password is rejected.
     */
    Boolean passWordMatch = false,
            passwordCondition1 = false,
            passwordCondition2 = false,
            passwordCondition3 = false,
            passwordCondition4 = false;
    MaterialCardView passwordValidationCard;
    ImageView back, commonStepIcon;
    /**
     * Generic sheet; onBackPressed checks isAdded on this instance before it builds a fresh
     * sign-up-incomplete sheet.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Picker for the first question; it is replaced with a new instance each time it opens, and
     * its isAdded check stops a second copy while one is showing.
     */
    FilterBottomSheet2 bottomSheetFragmentSecond = new FilterBottomSheet2();
    // 0 while the first secret question is being picked, 1 for the second
    int activeQuestionSlot;
    /**
     * Picker for the second question, handled the same way as bottomSheetFragmentSecond.
     */
    FilterBottomSheet2 bottomSheetFragmentThird = new FilterBottomSheet2();

    private FrameLayout progressBar;
    ConstraintLayout form;

    private RestRepository repository;
    /**
     * Full question objects from the list service, kept so that chosen texts can be mapped back to
     * their IDs on submit.
     */
    private ArrayList<SecurityQuestionsResponse.SecurityQuestion> questionsList;
    /**
     * Security question IDs found for the two chosen texts on submit; a field stays null if no
     * loaded question matches.
     */
    String secQue1, secQue2;
    Boolean firstCheck = false;
    private LinearLayout linear_set_password,linear_secret_question;
    /**
     * Set when the user taps retry from a picker, so that a later successful list response opens
     * the matching picker by itself.
     */
    private boolean isRetrySecurityQuestions1 = false;
    private boolean isRetrySecurityQuestions2 = false;

    /**
     * Checks every required field rather than stopping at the first failure, so all errors show at
     * once. The password section is checked only when config data exists and the "password_set"
     * flag is not set, and the question section only when "security_questions_set" is not set. If
     * the config response or its data is null, neither section runs and the method returns true.
     */
    public final boolean validateInputs() {
        boolean isValid = true;
        try {
            String newPass = newPaasword.getText().toString();
            String confirmPass = confirmPassword.getText().toString();
            String secretUnique1 = secretQ1.getText().toString();
            String secretAns1 = secretA1.getText().toString();
            String secretUnique2 = secretQ2.getText().toString();
            String secretAns2 = secretA2.getText().toString();

            // Clears errors left from the previous attempt first, so a field corrected since then
            // no longer shows an old message.
            AppUtils.clearInputError(secret_q1_layout);
            AppUtils.clearInputError(secret_ans1_layput);
            AppUtils.clearInputError(secret_q2_layout);
            AppUtils.clearInputError(secret_ans2_layput);
            AppUtils.clearInputError(newPasswordLayout);
            AppUtils.clearInputError(confirmPasswordLayout);

            // The empty check comes first, so a blank password gets only the valid_password error
            // and not a rule failure as well.
            if(ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData()!=null && !DashboardNavigator.isSignupFlagSet("password_set")){
                if (newPass.isEmpty()) {
                    AppUtils.setInputError(this, newPasswordLayout, R.string.valid_password);
                    isValid = false;
                } else if (!passwordCondition1 || !passwordCondition2 || !passwordCondition3 || !passwordCondition4) {
                    AppUtils.setInputError(this, newPasswordLayout, R.string.valid_password);
                    isValid = false;
                }
                // A confirm field that is filled but differs from the new password gets the
                // separate mismatch message, not the generic one.
                if (confirmPass.isEmpty()) {
                    AppUtils.setInputError(this, confirmPasswordLayout, R.string.valid_password);
                    isValid = false;
                } else if (!newPass.equals(confirmPass)) {
                    AppUtils.setInputError(this, confirmPasswordLayout, R.string.password_match_error);
                    isValid = false;
                }
            }

            // Each question must be chosen, and each answer must be non-empty and free of the
            // characters that AppUtils.hasInvalidCharacters rejects.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && !DashboardNavigator.isSignupFlagSet("security_questions_set")) {
                if (secretUnique1.isEmpty()) {
                    AppUtils.setInputError(this, secret_q1_layout, R.string.valid_secret_question);
                    isValid = false;
                }
                if (secretAns1.isEmpty()) {
                    AppUtils.setInputError(this, secret_ans1_layput, R.string.valid_secret_answer);
                    isValid = false;
                } else if (AppUtils.hasInvalidCharacters(secretAns1)) {
                    AppUtils.setInputError(this, secret_ans1_layput, R.string.special_characters_not_allowed);
                    isValid = false;
                }
                if (secretUnique2.isEmpty()) {
                    AppUtils.setInputError(this, secret_q2_layout, R.string.valid_secret_question);
                    isValid = false;
                }
                if (secretAns2.isEmpty()) {
                    AppUtils.setInputError(this, secret_ans2_layput, R.string.valid_secret_answer);
                    isValid = false;
                } else if (AppUtils.hasInvalidCharacters(secretAns2)) {
                    AppUtils.setInputError(this, secret_ans2_layput, R.string.special_characters_not_allowed);
                    isValid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }
    /**
     * Builds the first picker's list from the full list minus the question picked in the second
     * slot, finds where the current first pick sits in that list, and opens the sheet.
     */
    public final void showSecretQuestions1Sheet() {
        try {
            if (secretQ2.getText().toString().isEmpty()) {
                secretQuestions1 = secretQuestions;
            } else {
                // This array is one shorter than the full list, on the basis that the second
                // slot's text is one of the listed questions and is dropped just once. Example:
                // full list {A, B, C} with second slot "B" gives {A, C}.
                secretQuestions1 = new String[secretQuestions.length - 1];
                int i = 0;
                for (String question : secretQuestions) {
                    if (!secretQ2.getText().toString().equalsIgnoreCase(question)) {
                        secretQuestions1[i] = question;
                        i++;
                    }
                }
                // The index is recomputed because dropping a question shifts positions. With {A,
                // C} and first slot "C", selectedID becomes 1. If nothing matches, the previous
                // value stays.
                for (int j = 0; j < secretQuestions1.length; j++) {
                    if (secretQ1.getText().toString().equalsIgnoreCase(secretQuestions1[j])) {
                        selectedID = j;
                    }
                }
            }
            // Set before the isAdded check, so onItemText writes to the first slot even when the
            // sheet is already open.
            activeQuestionSlot = 0;
            if (bottomSheetFragmentSecond.isAdded()) return;
            bottomSheetFragmentSecond = new FilterBottomSheet2();
            bottomSheetFragmentSecond.setCancelable(true);
            bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_secret_question));
            bundle.putStringArray("list", secretQuestions1);
            // The bundle carries the radio-button view type, the title, the filtered list, and the
            // offset selection index.
            bundle.putInt("selectedID", selectedID + 100);
            bottomSheetFragmentSecond.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of showSecretQuestions1Sheet for the second slot. It leaves out the first slot's
     * question, updates selectedID2, and sets activeQuestionSlot to 1 so the pick lands in
     * secretQ2.
     */
    public final void showSecretQuestions2Sheet(){
        try {
            if (secretQ1.getText().toString().isEmpty()) {
                secretQuestions2 = secretQuestions;

            } else {
                secretQuestions2 = new String[secretQuestions.length - 1];
                int i = 0;
                for (String question : secretQuestions) {
                    if (!secretQ1.getText().toString().equalsIgnoreCase(question)) {
                        secretQuestions2[i] = question;
                        i++;
                    }
                }
                for (int j = 0; j < secretQuestions2.length; j++) {
                    if (secretQ2.getText().toString().equalsIgnoreCase(secretQuestions2[j])) {
                        selectedID2 = j;
                    }
                }
            }
            activeQuestionSlot = 1;
            if (bottomSheetFragmentThird.isAdded()) return;
            bottomSheetFragmentThird = new FilterBottomSheet2();
            bottomSheetFragmentThird.setCancelable(true);
            bottomSheetFragmentThird.show(getSupportFragmentManager(), bottomSheetFragmentThird.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButton");
            bundle.putString("title", getResources().getString(R.string.select_secret_question));
            bundle.putStringArray("list", secretQuestions2);
            bundle.putInt("selectedID", selectedID2 + 100);
            bottomSheetFragmentThird.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles responses by service name. For "v3/set_password/" this includes success, which is
     * recognised by status true together with the success error code; for the question list it
     * fills the picker data or offers a retry. Any exception, including a failed cast of the
     * response, is only printed.
     */
    @Override
    public final void onError2(Object object, String serviceName) {
        try {
            switch (serviceName) {
                case "v3/set_password/": {
                    progressBar.setVisibility(View.GONE);
                    ObjectsResponse objectsResponse = (ObjectsResponse) object;
                    // On success it shows the server message, starts SignUpStep1, and finishes
                    // this screen, so back does not return here.
                    if (objectsResponse != null && objectsResponse.getStatus() && objectsResponse.getErrorStatus() != null && objectsResponse.getErrorStatus().getErrorCode() != null && objectsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Toast.makeText(this, "" + objectsResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(this, SignUpStep1.class));
                        finish();
                    } else if (objectsResponse != null && objectsResponse.getErrorStatus() != null && objectsResponse.getErrorStatus().getErrorCode() != null) {
                        AppUtils.handleErrorCode(this, objectsResponse.getErrorStatus().getErrorCode(), 0, objectsResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                }
                case "v1/security_questions/list/":
                    progressBar.setVisibility(View.GONE);
                    SecurityQuestionsResponse securityQuestionsResponse = (SecurityQuestionsResponse) object;
                    if (securityQuestionsResponse != null && securityQuestionsResponse.getStatus() && securityQuestionsResponse.getData() != null) {
                        // Appends to questionsList and rebuilds secretQuestions from the same
                        // data, keeping index i of the array and the new response items aligned.
                        questionsList.addAll(securityQuestionsResponse.getData());
                        secretQuestions = new String[securityQuestionsResponse.getData().size()];
                        for (int i = 0; i < securityQuestionsResponse.getData().size(); i++) {
                            secretQuestions[i] = securityQuestionsResponse.getData().get(i).getQuestion();
                        }
                        // Both picker lists start from the full list; the pickers filter them
                        // again each time they open.
                        secretQuestions1 = secretQuestions;
                        secretQuestions2 = secretQuestions;
                        // Only one retry flag is acted on, the first slot's taking priority, and
                        // each flag is cleared before the sheet opens, so a later list response
                        // does not reopen it.
                        if(isRetrySecurityQuestions1){
                            isRetrySecurityQuestions1 = false;
                            if(secretQuestions != null && secretQuestions.length > 0)
                                showSecretQuestions1Sheet();
                        } else if(isRetrySecurityQuestions2){
                            isRetrySecurityQuestions2 = false;
                            if(secretQuestions != null && secretQuestions.length > 0)
                                showSecretQuestions2Sheet();
                        }
                    } else {
                        // When the list fails after a retry, the snackbar offers another retry
                        // that sets the same flag again and refetches. When no retry flag is set,
                        // as after the first load in onCreate, nothing is shown.
                        if(isRetrySecurityQuestions1){
                            isRetrySecurityQuestions1 = false;
                            AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    isRetrySecurityQuestions1 = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    repository.getSecurityQuestions(SignUpStep2.this);
                                }
                            });
                        } else if(isRetrySecurityQuestions2){
                            isRetrySecurityQuestions2 = false;
                            AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    isRetrySecurityQuestions2 = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    repository.getSecurityQuestions(SignUpStep2.this);
                                }
                            });
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a status string for a finished call. The exact "Check your internet connection"
     * status is treated as a network error for any service. Otherwise the progress overlay is
     * hidden, and only "v3/set_password/" also gets the generic error.
     */
    @Override
    public final void onComplete(String status, String serviceName) {
        try {
            if(status.equalsIgnoreCase("Check your internet connection")){
                progressBar.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, status);
            } else {
                progressBar.setVisibility(View.GONE);
                switch (serviceName) {
                    case "v3/set_password/":
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the picked text and its index into whichever slot activeQuestionSlot names. Setting
     * the text also fires that field's text watcher.
     */
    @Override
    public final void onItemText(int selectedId, String message) {
        try {
            if (activeQuestionSlot == 0) {
                selectedID = selectedId;
                secretQ1.setText(message);
            } else {
                selectedID2 = selectedId;
                secretQ2.setText(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the exit, then shows a "sign up incomplete" message sheet whose confirm goes to an
     * OnboardingRedirectListener; super is not called here.
     */
    @Override
    public final void onBackPressed() {
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.SetPassword");

        // The check is on the bottomSheetFragment field, while the sheet shown is a new local
        // instance each time.
        if(!bottomSheetFragment.isAdded()){
            FilterBottomSheet signUpIncompleteSheet = new FilterBottomSheet();
            signUpIncompleteSheet.setCancelable(true);
            Bundle bundle = BundleUtil.showAndCreateArgs(signUpIncompleteSheet, getSupportFragmentManager(), "viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.sign_up_incomplete));
            bundle.putString("content", getResources().getString(R.string.signup_incomplete_desc));
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.okay));
            bundle.putString("textGravity", "center");
            signUpIncompleteSheet.setArguments(bundle);
            signUpIncompleteSheet.setOnSwitchConfirmationBottomSheetListener(new OnboardingRedirectListener(this));
        }
    }

    /**
     * Binds the views and sets the step header. It then attaches watchers and click handlers,
     * wires submit, and decides which sections to show and whether to load the questions.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        setContentView(R.layout.activity_sign_up_step2);
        androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.SetPassword");

        try {
            // With no user config the app is restarted, but setup below still runs in this call.
            if(ApplicationData.instance.getUserConfigResponse() == null) AppUtils.restartApp(this);
        } catch (Exception e){
            e.printStackTrace();
        }
        repository = RestRepository.getInstance();
        questionsList = new ArrayList<>();

        linear_set_password = findViewById(R.id.linear_set_password);
        linear_secret_question = findViewById(R.id.linear_secret_question);

        secret_q1_layout = findViewById(R.id.secret_q1_layout);
        secret_ans1_layput = findViewById(R.id.secret_ans1_layput);
        secret_q2_layout = findViewById(R.id.secret_q2_layout);
        secret_ans2_layput = findViewById(R.id.secret_ans2_layput);

        newPaasword = findViewById(R.id.new_password);
        // Both password fields get the same input filters from InputFilters.
        newPaasword.setFilters(InputFilters.getSpecialCharFilters());
        confirmPassword = findViewById(R.id.confirm_password);
        confirmPassword.setFilters(InputFilters.getSpecialCharFilters());
        newPasswordLayout = findViewById(R.id.new_password_layout);
        confirmPasswordLayout = findViewById(R.id.confirm_password_layout);

        back = findViewById(R.id.back);
        commonStepIcon = findViewById(R.id.common_step_icon);
        commonHeader = findViewById(R.id.common_header);
        commonHeaderContent = findViewById(R.id.common_header_content);
        navigationText = findViewById(R.id.navigation_text);
        navigationText.setVisibility(View.INVISIBLE);
        commonStepIcon.setImageResource(R.drawable.ic_step_1_3);
        commonHeader.setText(getString(R.string.signup_step1_header));
        commonHeaderContent.setText(R.string.signup_step2_content);
        commonHeaderContent.setVisibility(View.INVISIBLE);

        validation1 = findViewById(R.id.password_validation_checkBox1);
        validation2 = findViewById(R.id.password_validation_checkBox2);
        validation3 = findViewById(R.id.password_validation_checkBox3);
        validation4 = findViewById(R.id.password_validation_checkBox4);

        secretQuestionTitle = findViewById(R.id.secret_ques_tittle);

        secretQ1 = findViewById(R.id.secret_q1);
        secretQ2 = findViewById(R.id.secret_q2);
        secretA1 = findViewById(R.id.secret_ans1);
        secretA2 = findViewById(R.id.secret_ans2);

        passwordValidationCard = findViewById(R.id.validation_card);
        signUp = findViewById(R.id.signup);
        progressBar = findViewById(R.id.progress_overlay);
        form = findViewById(R.id.form);

        passwordValidationCard.setVisibility(View.GONE);
        back.setVisibility(View.INVISIBLE);
        // Each input field gets a distinct integer tag from 1 to 6.
        newPaasword.setTag(1);

        confirmPassword.setTag(2);
        secretQ1.setTag(3);
        secretQ2.setTag(4);
        secretA1.setTag(5);
        secretA2.setTag(6);

        try {
            // Each field gets its own watcher object built with this activity; only the new
            // password field also gets a focus listener.
            PasswordFocusListener passwordFocusListener = new PasswordFocusListener(this);

            newPaasword.setOnFocusChangeListener(passwordFocusListener);

            PasswordRulesWatcher passwordRulesWatcher = new PasswordRulesWatcher(this);
            newPaasword.addTextChangedListener(passwordRulesWatcher);

            ConfirmPasswordWatcher confirmPasswordWatcher = new ConfirmPasswordWatcher(this);
            confirmPassword.addTextChangedListener(confirmPasswordWatcher);

            PasswordWatcher passwordWatcher = new PasswordWatcher(this);
            secretQ1.addTextChangedListener(passwordWatcher);

            SpecialCharacterWatcher specialCharacterWatcher = new SpecialCharacterWatcher(this);
            secretA1.addTextChangedListener(specialCharacterWatcher);

            Step2FieldWatcher step2FieldWatcher = new Step2FieldWatcher(this);
            secretQ2.addTextChangedListener(step2FieldWatcher);

            Step2SecretAnswerWatcher step2SecretAnswerWatcher = new Step2SecretAnswerWatcher(this);
            secretA2.addTextChangedListener(step2SecretAnswerWatcher);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The info title opens a message-only sheet that explains the secret questions.
        secretQuestionTitle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logInfoClick("onBoarding.SetPassword", "SecreteQuestionInfo");

                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                filterBottomSheet.setCancelable(true);
                Bundle bundle = BundleUtil.showAndCreateArgs(filterBottomSheet, getSupportFragmentManager(), "viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.why_secret_ques_header));
                bundle.putString("content", getResources().getString(R.string.why_secret_ques_content));
                bundle.putInt("icon", R.drawable.ic_connection_error);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.ok));
                filterBottomSheet.setArguments(bundle);
            }
        });

        // Opens the first picker only once questions are loaded. Otherwise it offers a retry that
        // sets isRetrySecurityQuestions1, so a successful reload opens the picker without another
        // tap.
        secretQ1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    if(secretQuestions != null && secretQuestions.length > 0)
                        showSecretQuestions1Sheet();
                    else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetrySecurityQuestions1 = true;
                                progressBar.setVisibility(View.VISIBLE);
                                repository.getSecurityQuestions(SignUpStep2.this);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same as the first picker's click, using the second retry flag and the second sheet.
        secretQ2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    if(secretQuestions != null && secretQuestions.length > 0)
                        showSecretQuestions2Sheet();
                    else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                isRetrySecurityQuestions2 = true;
                                progressBar.setVisibility(View.VISIBLE);
                                repository.getSecurityQuestions(SignUpStep2.this);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Submit runs only when validateInputs passes; the overlay then stays visible until
        // onError2 or onComplete hides it.
        signUp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logConfirmClick("onBoarding.SetPassword");

                if (validateInputs()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Matching is trimmed and case-insensitive, and because of else-if one
                    // question item can fill at most one slot. Example: if the item matches the
                    // first slot's text, it is not checked against the second.
                    for (int i = 0; i < questionsList.size(); i++) {
                        if (secretQ1.getText().toString().trim().equalsIgnoreCase(questionsList.get(i).getQuestion().trim())) {
                            secQue1 = questionsList.get(i).getSecurityQuestionsId();
                        } else if (secretQ2.getText().toString().trim().equalsIgnoreCase(questionsList.get(i).getQuestion().trim())) {
                            secQue2 = questionsList.get(i).getSecurityQuestionsId();
                        }
                    }
                    JsonObject jsonObject;
                    try {
                        SecuritySetupRequest setupRequest = new SecuritySetupRequest();
                        // updatePassword is true only when the password section was required, and
                        // only then are the two password values put in the request.
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && !DashboardNavigator.isSignupFlagSet("password_set")) {
                            setupRequest.setNewPassword(newPaasword.getText().toString());
                            setupRequest.setConfirmPassword(confirmPassword.getText().toString());
                            setupRequest.setUpdatePassword(true);
                        } else {
                            setupRequest.setUpdatePassword(false);
                        }
                        // Likewise, question IDs and answers go in only when
                        // "security_questions_set" is not yet set, with updateSecurityQuestions
                        // marking which parts the server should apply.
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && !DashboardNavigator.isSignupFlagSet("security_questions_set")) {
                            setupRequest.setQuestion1Id(secQue1);
                            setupRequest.setAnswer1(secretA1.getText().toString());
                            setupRequest.setQuestion2Id(secQue2);
                            setupRequest.setAnswer2(secretA2.getText().toString());
                            setupRequest.setUpdateSecurityQuestions(true);
                        } else {
                            setupRequest.setUpdateSecurityQuestions(false);
                        }
                        // Gson turns the request into a tree, which is cast to JsonObject for the
                        // setPassword call.
                        jsonObject = (JsonObject) new Gson().toJsonTree(setupRequest);
                    } catch (Exception e) {
                        // If building the request throws, the object returned by this helper is
                        // sent in its place.
                        jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
                    }
                    // Sends with the current access token. The result comes back under the
                    // "v3/set_password/" service name to onError2 or onComplete.
                    repository.executeRequest("v3/set_password/", SignUpStep2.this, repository.apiInterface.setPassword(ApplicationData.instance.getAccessToken(), jsonObject));
                }
            }
        });

        try {
            // Chooses the visible sections from the two signup flags. The list is fetched in every
            // branch except the one where only the password section is shown.
            if(ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null){
                // Questions are done and the password is not, so only the password section shows
                // and no question list is needed.
                if(DashboardNavigator.isSignupFlagSet("security_questions_set") && !DashboardNavigator.isSignupFlagSet("password_set")){
                    linear_secret_question.setVisibility(View.GONE);
                    linear_set_password.setVisibility(View.VISIBLE);
                } else if(DashboardNavigator.isSignupFlagSet("password_set") && !DashboardNavigator.isSignupFlagSet("security_questions_set")){
                    linear_set_password.setVisibility(View.GONE);
                    linear_secret_question.setVisibility(View.VISIBLE);
                    repository.getSecurityQuestions(this);
                }  else {
                    repository.getSecurityQuestions(this);
                    linear_secret_question.setVisibility(View.VISIBLE);
                    linear_set_password.setVisibility(View.VISIBLE);
                }
            } else {
                repository.getSecurityQuestions(this);
                linear_secret_question.setVisibility(View.VISIBLE);
                linear_set_password.setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs the screen exit again, so finishing after a back press records the exit twice.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.SetPassword");

    }

    /**
     * Static accessor that returns the first secret question's layout, for code that holds only
     * the activity.
     */
    static TextInputLayout getPasswordLayout(SignUpStep2 activity) {
        return activity.secret_q1_layout;
    }

    /**
     * Returns the first answer's layout.
     */
    static TextInputLayout getSecretA1Layout(SignUpStep2 activity) {
        return activity.secret_ans1_layput;
    }

    /**
     * Returns the second secret question's layout.
     */
    static TextInputLayout getFieldLayout(SignUpStep2 activity) {
        return activity.secret_q2_layout;
    }

    /**
     * Returns the second answer's layout.
     */
    static TextInputLayout getSecretAnswer2Layout(SignUpStep2 activity) {
        return activity.secret_ans2_layput;
    }
}
