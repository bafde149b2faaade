/*
 * Collects one piece of input (a registered phone number, an email or a password) in a single
 * field, and uses the "type" intent extra to choose which request the Next button sends. onCreate
 * binds the views and wires the channel radio group, the text watcher and the Next dispatcher,
 * then calls readIntentExtras, which fills type, value and the other ids and calls setupForType to
 * restyle the shared layout. Every parsed response comes back through onError2, and every failure
 * message through onComplete, each keyed by its endpoint path. Most successful responses open OTP
 * or SignForgotPasswordActivity with the entered text and then finish. The shared channel field
 * ("sms" or "email") drives both the input UI and the request builders, and decides whether the
 * country code is put in front of the typed number.
 */
package com.talvaren.android.activity.forgot_password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.parsing_pojoUtility.BankTransferRequest;
import com.talvaren.android.parsing_pojoUtility.OtpRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordResetRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.parsing_pojoUtility.VerificationFormData;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NoticeMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ResultMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SignzyResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SimpleStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusOnlyResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.callback4.IndexedTextListener;
import app.forgotpassword.SecurityQuestionsResponse;

/**
 * Acts as the callback for every RestRepository call it makes and as the selection listener for
 * the country picker sheet; it also implements EmailVerifiedBottomSheet.EmailVerifiedListener and
 * passes itself to that sheet.
 */
public class RegisteredNumberEmail extends BaseActivity implements ApiCallback, IndexedTextListener, EmailVerifiedBottomSheet.EmailVerifiedListener {

    ImageView back, stepIcon, imageLogo;
    TextView header, content, navigationText;
    TextInputEditText userId;
    Button next;
    private TextInputLayout user_id_err;
    private FrameLayout progress_bar;
    private RestRepository repository;
    private View validationCard;
    /**
     * These default to empty strings so the equalsIgnoreCase and isEmpty checks are safe to run
     * before readIntentExtras runs. An empty type skips every branch of setupForType. For
     * reset_password, an empty value selects the account-password path and a non-empty value
     * selects the OTP path.
     */
    private String type = "", value = "", questionId = "", addressDocType = "";
    ConstraintLayout form;

    Boolean passWordMatch = false, passwordCondition1 = false, passwordCondition2 = false, passwordCondition3 = false;
    CheckBox validation1, validation2, validation3;
    /**
     * Holds the registered mobile number or email read from the user config, and the
     * reset_password Next branch compares the typed text with it. It is not cleared between taps,
     * so a value from an earlier tap stays if the config later lacks that field.
     */
    String userName;
    private AppCompatTextView tvCountryCode;
    private RadioGroup rg_select_phone_email;
    /**
     * Set from the "country_id" extra or from a picker selection, and sent on as the
     * "country_code" extra after a mobile update succeeds.
     */
    private String countryCodeId = "";
    private String countryCode = "";
    String[] countryListArray;
    /**
     * Created up front so the isAdded check in showCountryPicker has an instance to test before
     * any sheet has been shown.
     */
    FilterBottomSheet2 bottomSheetFragment = new FilterBottomSheet2();
    private LinearLayout layout_signup;
    private TextView tv_select_phone_label, sign_up;
    /**
     * Starts as "sms", so builders put the country code before the number until the radio group or
     * requestForgotPassword changes it.
     */
    private String channel = "sms";
    /**
     * Set only by the retry action on the country-list snackbar, so that a list fetched after a
     * retry opens the picker at once.
     */
    private boolean isRetryCountry = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_registered_number_email);
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            repository = RestRepository.getInstance();

            form = findViewById(R.id.form);
            back = findViewById(R.id.back);
            stepIcon = findViewById(R.id.common_step_icon);
            imageLogo = findViewById(R.id.image_logo);
            header = findViewById(R.id.common_header);
            content = findViewById(R.id.common_header_content);
            navigationText = findViewById(R.id.navigation_text);
            userId = findViewById(R.id.user_id);
            next = findViewById(R.id.next);
            user_id_err = findViewById(R.id.user_id_err);
            progress_bar = findViewById(R.id.progress_overlay);
            validationCard = findViewById(R.id.validationCard);
            validation1 = findViewById(R.id.password_validation_checkBox1);
            validation2 = findViewById(R.id.password_validation_checkBox2);
            validation3 = findViewById(R.id.password_validation_checkBox3);
            tvCountryCode = findViewById(R.id.tvCountryCode);


            layout_signup = findViewById(R.id.layout_signup);
            tv_select_phone_label = findViewById(R.id.tv_select_phone_label);
            rg_select_phone_email = findViewById(R.id.rg_select_phone_email);
            // Works like updateChannelInputUi, but also empties the field, so input typed for one
            // channel never carries over to the other.
            rg_select_phone_email.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.rd_email) {
                        channel = "email";
                    } else {
                        channel = "sms";
                    }
                    // setText fires the text watcher, so the Next button state is worked out again
                    // for the empty field.
                    userId.setText("");
                    if (channel.equalsIgnoreCase("sms")) {
                        tvCountryCode.setVisibility(View.VISIBLE);
                        userId.setInputType(InputType.TYPE_CLASS_NUMBER);
                        user_id_err.setHint(getString(R.string.registered_phone));
                    } else {
                        tvCountryCode.setVisibility(View.GONE);
                        userId.setInputType(InputType.TYPE_CLASS_TEXT);
                        user_id_err.setHint(getString(R.string.registered_email));
                    }
                    user_id_err.setEnabled(true);
                    user_id_err.setClickable(true);
                }
            });
            sign_up = findViewById(R.id.sign_up);
            sign_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the sign-up tap and then opens onboarding without finishing, so going
                    // back returns here.
                    androidx.datastore.preferences.b_2.logSignUpClick("PasswordScreen");
                    AppUtils.logScreenEvent(RegisteredNumberEmail.this, "Sign_up_click", "PasswordScreen");
                    startActivity(new Intent(RegisteredNumberEmail.this, OnboardingMainActivity.class));
                }
            });

            // Uses the cached country list when the app already holds one. Otherwise it shows the
            // progress overlay and fetches the list, and the reply arrives in onError2 under
            // "v1/country/list/", which caches it and builds the labels.
            if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null) {
                loadCountryList();
            } else {
                progress_bar.setVisibility(View.VISIBLE);
                repository.getCountries(RegisteredNumberEmail.this);
            }


            tvCountryCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // initial forgot-password header
            try {
                back.setVisibility(View.VISIBLE);
                stepIcon.setVisibility(View.GONE);
                navigationText.setVisibility(View.INVISIBLE);
                header.setText(getString(R.string.forgot_password_cap));
                // The 45-pixel top padding applies only to this default header. The update types
                // in setupForType set the padding back to zero.
                header.setPadding(0, 45, 0, 0);
                content.setText(getString(R.string.enter_register_email_phone));
                imageLogo.setVisibility(View.VISIBLE);
                imageLogo.setImageResource(R.drawable.ic_otp_login);
            } catch (Exception e) {
                e.printStackTrace();
            }


            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Chooses the Next-button check by type. Forgot-password and the
                    // document-update types need an email or ten-digit number, reset_password
                    // defers to its own check, and every other type only needs non-empty text.
                    if (type.equalsIgnoreCase("forgot_password") || type.equalsIgnoreCase("update_pan_card") || type.equalsIgnoreCase("update_aadhar_card") || type.equalsIgnoreCase("update_dl_number") || type.equalsIgnoreCase("update_passport") || type.equalsIgnoreCase("update_voter_id")) {
                        verifyForForgetPassword();
                    } else if (type.equalsIgnoreCase("reset_password")) {
                        verifyNextButtonForResetPassword();
                    } else {
                        verifyNextButtonForAllOtp();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            // The watcher reads type on each change, not when it is attached, so it uses the type
            // that readIntentExtras sets later in onCreate.
            userId.addTextChangedListener(textWatcher);

            // Shows the overlay before the branches run; onError2 or onComplete hides it again
            // when the reply comes back. Each branch sends a different request, and onError2
            // routes the reply by its path.
            next.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    progress_bar.setVisibility(View.VISIBLE);
                    if (type.equalsIgnoreCase("update_bank_details")) {
                        androidx.datastore.preferences.b_2.logNextClick("bankAccountVerification", "next");
                        // Sends the field text as the password with calling sequence 1.
                        repository.updateBankAccountNumber(RegisteredNumberEmail.this, buildJsonForBankAccount(1).getAsJsonObject());
                    } else if (type.equalsIgnoreCase("update_signature")) {
                        repository.updateSignature(RegisteredNumberEmail.this, buildJsonForUpdateSignature(1));
                    } else if (type.equalsIgnoreCase("update_mobile")) {
                        repository.updateMobileNumber(RegisteredNumberEmail.this, buildRequestForPasswordResetMobile(type, countryCode, 1).getAsJsonObject());
                    } else if (type.equalsIgnoreCase("update_security_question_1") || type.equalsIgnoreCase("update_security_question_2")) {
                        // Passes the path string as the routing key, so the reply reaches the
                        // "v2/update/secret_question/" branch of onError2.
                        repository.executeRequest("v2/update/secret_question/", RegisteredNumberEmail.this, repository.apiInterface.updateSecretQuestion(ApplicationData.instance.getAccessToken(), buildRequestForPasswordResetMobile(type, countryCode, 1).getAsJsonObject()));
                    } else if (type.equalsIgnoreCase("update_pan_card") || type.equalsIgnoreCase("update_aadhar_card") || type.equalsIgnoreCase("update_dl_number") || type.equalsIgnoreCase("update_passport") || type.equalsIgnoreCase("update_voter_id")) {
                        androidx.datastore.preferences.b_2.logNextClick("panCard", "Next");
                        // All five document types send the same OTP purpose,
                        // "update_kyc_document". Which document it was reaches the OTP screen only
                        // through the "from" extra.
                        repository.sendOtpV2(RegisteredNumberEmail.this, buildRequestJson("update_kyc_document").getAsJsonObject());
                    } else if (type.equalsIgnoreCase("forgot_password")) {
                        androidx.datastore.preferences.b_2.logNextClick("ForgotPassword", "next");
                        if (getChannel() != null && channel.equalsIgnoreCase("sms")) {
                            // For SMS the stored value is the displayed country code joined to the
                            // trimmed number, with no separator: "+44" and "7700900123" give
                            // "+447700900123". onError2 later passes this value to OTP.
                            value = getTvCountryCode().getText().toString() + userId.getText().toString().trim();
                        } else {
                            value = userId.getText().toString().trim();
                        }
                        repository.postDynamicUrl(RegisteredNumberEmail.this, buildForgotPasswordRequest().getAsJsonObject(), "v2/user_forgot_password/");
                    } else if (type.equalsIgnoreCase("reset_password")) {
                        androidx.datastore.preferences.b_2.logNextClick("ResetPassword", "reset password");
                        // A non-empty value (from the intent) means the user must first confirm
                        // their registered contact. The typed text is checked against the mobile
                        // number or email taken from the user config for the current channel.
                        if (!value.isEmpty()) {
                            if (channel.equalsIgnoreCase("sms")) {    // sms
                                if (ApplicationData.instance.getUserConfigResponse() != null) {
                                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                        if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                                            userName = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
                                        }
                                    }
                                }
                            } else {   // email
                                if (ApplicationData.instance.getUserConfigResponse() != null) {
                                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                        if (ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                                            userName = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
                                        }
                                    }
                                }
                            }

                            // The raw trimmed text is compared with no country-code prefix. If the
                            // config had no matching field, userName stays null or keeps its
                            // earlier value, and the error is shown. The overlay is hidden here
                            // because no request goes out.
                            if (!userId.getText().toString().trim().equals(userName)) {
                                user_id_err.setError(getString(R.string.registered_mobile_number));
                                user_id_err.setErrorIconDrawable(null);
                                progress_bar.setVisibility(View.GONE);
                            } else {
                                repository.sendOtpV2(RegisteredNumberEmail.this, buildRequestJson("reset_password").getAsJsonObject());
                            }
                        } else {
                            // With no value, the field holds the account password. It is sent to
                            // "v1/reset_password", and onError2 then sends the reset_password OTP
                            // when the reply succeeds.
                            JsonElement resetJson = buildRequestForPasswordResetMobile("reset_password", value, 1);
                            repository.executeRequest("v1/reset_password", RegisteredNumberEmail.this, repository.apiInterface.resetPassword(ApplicationData.instance.getAccessToken(), resetJson.getAsJsonObject()));
                        }
                    }
                }
            });

            back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Sends the back arrow through onBackPressed, so it gets the same type-based
                    // confirmation or exit as the system back key.
                    onBackPressed();
                }
            });
            // Runs last, so that setupForType can replace the default forgot-password header set
            // above.
            readIntentExtras();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FrameLayout getProgressBar() {
        return progress_bar;
    }

    public RestRepository getRepository() {
        return repository;
    }

    /**
     * value is read by the reset_password paths and sent as the "value" extra to the next screens,
     * so setting it here changes both.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public AppCompatTextView getTvCountryCode() {
        return tvCountryCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getChannel() {
        return channel;
    }

    public TextInputLayout getUserIdErr() {
        return user_id_err;
    }

    /**
     * Builds the forgot-password body from the current channel. For "sms", oneFaMode is the
     * displayed country code plus the trimmed number; for email it is the trimmed text alone. The
     * calling sequence is always 1.
     */
    public JsonElement buildForgotPasswordRequest() {
        PasswordSetupRequest passwordSetupRequest = new PasswordSetupRequest();

        passwordSetupRequest.setAuthType(channel);


        if (channel.equalsIgnoreCase("sms")) {
            passwordSetupRequest.setOneFaMode(tvCountryCode.getText().toString() + userId.getText().toString().trim());
        } else {
            passwordSetupRequest.setOneFaMode(userId.getText().toString().trim());
        }

        passwordSetupRequest.setCallingSequence(1);
        return new Gson().toJsonTree(passwordSetupRequest);
    }


    /**
     * Enables Next when either isValidEmail or isTenDigitNumber accepts the raw, untrimmed field
     * text. Otherwise it clears the field's compound drawables and disables the button.
     */
    private void verifyForForgetPassword() {

        String userIdText = userId.getText().toString();

        try {
            if (androidx.media3.common.util.a_2.isValidEmail(userIdText) || androidx.media3.common.util.a_2.isTenDigitNumber(userIdText)) {
                next.setEnabled(true);
            } else {
                userId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                next.setEnabled(false);

            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }


    /**
     * Both branches enable Next on any non-empty text. The split by value only selects which
     * method performs that check.
     */
    private void verifyNextButtonForResetPassword() {
        if (value.isEmpty()) {
            verifyNextButtonForAllOtp();
        } else {
            if (userId.getText().length() > 0) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        }
    }

    /**
     * Length is checked on the raw text, so input made only of spaces still enables Next.
     */
    private void verifyNextButtonForAllOtp() {
        try {
            if (userId.getText().length() > 0) {
                next.setEnabled(true);
            } else {
                next.setEnabled(false);
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Sends a forgot-password request for a string that is already built. It forces the SMS
     * channel and does not add the country code, so the caller must pass the full number. The
     * reply goes to the "v2/user_forgot_password/" branch of onError2, which opens OTP with this
     * value.
     */
    public void requestForgotPassword(String emailOrPhone) {

        channel = "sms";

        value = emailOrPhone;
        progress_bar.setVisibility(View.VISIBLE);
        PasswordSetupRequest passwordSetupRequest = new PasswordSetupRequest();
        passwordSetupRequest.setAuthType(channel);
        passwordSetupRequest.setOneFaMode(emailOrPhone);
        passwordSetupRequest.setCallingSequence(1);
        repository.postDynamicUrl(RegisteredNumberEmail.this, new Gson().toJsonTree(passwordSetupRequest).getAsJsonObject(), "v2/user_forgot_password/");
    }

    /**
     * Only keys that are present overwrite the defaults. setupForType runs only when the intent
     * has extras, so with none the default forgot-password header from onCreate stays in place.
     */
    public void readIntentExtras() {
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("type")) {
                    type = getIntent().getStringExtra("type");
                }
                if (getIntent().getExtras().containsKey("value")) {
                    value = getIntent().getStringExtra("value");
                }
                if (getIntent().getExtras().containsKey("questionId")) {
                    questionId = getIntent().getStringExtra("questionId");
                }
                if (getIntent().getExtras().containsKey("addressDocType")) {
                    addressDocType = getIntent().getStringExtra("addressDocType");
                }
                if (getIntent().getExtras().containsKey("country_id")) {
                    countryCodeId = getIntent().getStringExtra("country_id");
                }

                if (getIntent().getExtras().containsKey("country_code")) {
                    countryCode = getIntent().getStringExtra("country_code");
                }
                setupForType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one picker label per country in the same order as the cached list, as "name (phone
     * code)", for example "Kenya (+254)". onItemText depends on this order when it maps a picked
     * row back to the list.
     */
    public void loadCountryList() {
        countryListArray = new String[ApplicationData.instance.getCountryList().getData().size()];
        for (int i = 0; i < ApplicationData.instance.getCountryList().getData().size(); i++) {
            countryListArray[i] = ApplicationData.instance.getCountryList().getData().get(i).getCountryName() + " " + "(" + ApplicationData.instance.getCountryList().getData().get(i).getCountryPhoneCode() + ")";
        }
    }

    /**
     * Password-confirmed profile updates get the masked password UI. Document updates and
     * forgot_password get the email/phone UI followed by the channel selector. reset_password
     * splits on whether value came with the intent. Any other type leaves the default header.
     */
    public void setupForType() {
        try {
            if (type.equalsIgnoreCase("update_mobile")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateMobile");
                header.setText(R.string.update_new_line_mobile_number);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_email")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateEmail");
                header.setText(R.string.update_new_line_email_id);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_security_question_1")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateSecurityQ1");
                header.setText(R.string.update_security_question_1);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_security_question_2")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateSecurityQ2");
                header.setText(R.string.update_security_question_2);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_bank_details")) {
                header.setText(R.string.update_bank_account_verification);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_signature")) {
                header.setText(R.string.update_signature);
                header.setPadding(0, 0, 0, 0);
                setupPasswordUpdateUi();
            } else if (type.equalsIgnoreCase("update_pan_card")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updatePan");
                setupEmailPhoneUi();
                updateChannelInputUi();
            } else if (type.equalsIgnoreCase("update_aadhar_card")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateAadhaar");
                setupEmailPhoneUi();
                updateChannelInputUi();
            } else if (type.equalsIgnoreCase("update_dl_number") || type.equalsIgnoreCase("update_passport") || type.equalsIgnoreCase("update_voter_id")) {
                setupEmailPhoneUi();
                updateChannelInputUi();
            } else if (type.equalsIgnoreCase("reset_password")) {
                // A non-empty value gives the OTP variant, which asks for the registered contact.
                // An empty value gives the account-password form, whose Next posts to
                // "v1/reset_password".
                if (!value.isEmpty()) {
                    androidx.datastore.preferences.b_2.logScreenOpen("ResetPassword");
                    header.setText(R.string.reset_password_two_lines);
                    setupResetPasswordUi();
                    updateChannelInputUi();
                } else {
                    androidx.datastore.preferences.b_2.logScreenOpen("AccountPassword");
                    header.setText(R.string.account_password_two_line);
                    setupAccountPasswordUi();
                }
            } else if (type.equalsIgnoreCase("forgot_password")) {
                androidx.datastore.preferences.b_2.logScreenOpen("ForgotPassword");
                layout_signup.setVisibility(View.VISIBLE);
                setupEmailPhoneUi();
                updateChannelInputUi();
                // Set after setupEmailPhoneUi because that method replaces the header with the
                // generic email/number title.
                header.setText(R.string.forgot_password_cap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the field text in as the password with the given calling sequence. If building fails,
     * it returns whatever printStackTraceAndNewJson produces, so the caller's getAsJsonObject
     * still gets an element.
     */
    JsonElement buildJsonForBankAccount(int mode) {
        JsonElement jsonData = null;
        try {
            BankTransferRequest transferRequest = new BankTransferRequest();
            transferRequest.setPassword(userId.getText().toString().trim());
            transferRequest.setCallingSequence(mode);
            jsonData = new Gson().toJsonTree(transferRequest);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
        return jsonData;
    }

    /**
     * Returns the request object itself rather than a JSON tree, because updateSignature takes the
     * object directly. If a setter throws, the partly filled object is still returned.
     */
    VerificationFormData buildJsonForUpdateSignature(int mode) {
        VerificationFormData verificationFormData = new VerificationFormData();
        try {
            verificationFormData.setPassword(userId.getText().toString().trim());
            verificationFormData.setCallingSequence(mode);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return verificationFormData;
    }

    /**
     * Turns the shared field into a masked password entry with a show/hide toggle, shows the
     * step-one icon in place of the logo, and keeps the password validation card hidden.
     */
    public void setupPasswordUpdateUi() {
        try {
            userId.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            user_id_err.setHint(getString(R.string.password));
            next.setText(getString(R.string.next));
            content.setText(getString(R.string.enter_your_password));
            imageLogo.setVisibility(View.GONE);
            stepIcon.setVisibility(View.VISIBLE);
            stepIcon.setImageResource(R.drawable.ic_change_saving_step_one);
            validationCard.setVisibility(View.GONE);
            user_id_err.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
            user_id_err.setEndIconDrawable(R.drawable.toggle_pass);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * The same masked-password setup as setupPasswordUpdateUi, but with the reset-password button
     * label. It also hides the step icon and the sign-up link.
     */
    public void setupAccountPasswordUi() {
        try {
            userId.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            user_id_err.setHint(getString(R.string.password));
            next.setText(getString(R.string.btn_reset_password));
            content.setText(getString(R.string.enter_your_password));
            imageLogo.setVisibility(View.GONE);
            layout_signup.setVisibility(View.GONE);
            stepIcon.setVisibility(View.GONE);
            validationCard.setVisibility(View.GONE);
            user_id_err.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
            user_id_err.setEndIconDrawable(R.drawable.toggle_pass);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Sets plain text input. Callers run updateChannelInputUi afterwards to switch to number input
     * for SMS, so reversing that order would leave plain text input in place.
     */
    public void setupEmailPhoneUi() {
        try {

            header.setText(getString(R.string.enter_email_number));
            userId.setInputType(InputType.TYPE_CLASS_TEXT);
            user_id_err.setHint(getString(R.string.registered_email_phone));
            next.setText(getString(R.string.send_me_otp));
            content.setText(getString(R.string.please_enter_register_number_email));
            stepIcon.setVisibility(View.GONE);
            imageLogo.setVisibility(View.VISIBLE);
            imageLogo.setImageResource(R.drawable.ic_otp_login);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Shows the step icon instead of the logo and a send-OTP label. updateChannelInputUi, called
     * after it, sets the final input type and hint.
     */
    public void setupResetPasswordUi() {
        try {
            header.setText(getString(R.string.reset_password_two_lines));
            userId.setInputType(InputType.TYPE_CLASS_TEXT);
            user_id_err.setHint(getString(R.string.registered_email_phone));
            next.setText(getString(R.string.send_me_otp));
            content.setText(getString(R.string.we_will_send_otp_verify));
            imageLogo.setVisibility(View.GONE);
            stepIcon.setVisibility(View.VISIBLE);
            stepIcon.setImageResource(R.drawable.ic_step_2_5);
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Shows the channel selector. For "sms" it shows the country code and uses numeric input with
     * the phone hint; for email it hides the code and uses text input with the email hint.
     */
    public void updateChannelInputUi() {
        rg_select_phone_email.setVisibility(View.VISIBLE);
        tv_select_phone_label.setVisibility(View.VISIBLE);
        if (channel.equalsIgnoreCase("sms")) {    // sms
            tvCountryCode.setVisibility(View.VISIBLE);
            userId.setInputType(InputType.TYPE_CLASS_NUMBER);
            user_id_err.setHint(getString(R.string.registered_phone));
        } else {
            tvCountryCode.setVisibility(View.GONE);
            userId.setInputType(InputType.TYPE_CLASS_TEXT);
            user_id_err.setHint(getString(R.string.registered_email));
        }
        user_id_err.setEnabled(true);
        user_id_err.setClickable(true);
    }

    /**
     * Every reply hides the overlay first, then exactly one branch handles it according to the
     * path string. Each branch casts the body to the reply type of that endpoint and acts only on
     * a successful status.
     */
    @Override
    public void onError2(Object responseBody, String url) {

        try {
            if (progress_bar != null)
                progress_bar.setVisibility(View.GONE);

            if (url.equals("v1/country/list/")) {
                CountryListResponse countryListResponse = ((CountryListResponse) responseBody);
                // Caches the list only on a successful status with data. If caching throws, the
                // labels are not built, but a pending retry is still cleared.
                if (countryListResponse != null && countryListResponse.getStatus() && countryListResponse.getData() != null) {
                    boolean isResponseParse = true;
                    try {
                        ApplicationData.instance.setCountryList(countryListResponse);
                    } catch (Exception ignored) {
                        isResponseParse = false;
                    }
                    if (isResponseParse) {
                        loadCountryList();

                    }
                    if (isRetryCountry) {
                        isRetryCountry = false;
                        // The picker opens only after a retry and only when at least one label was
                        // built, so an empty list never opens an empty sheet.
                        if (countryListArray != null && countryListArray.length > 0) {
                            showCountryPicker();
                        }
                    }
                } else {
                    // On a failed or empty reply it offers a retry. The retry flags
                    // isRetryCountry, so the list that arrives next opens the picker straight
                    // away.
                    AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View view) {
                            isRetryCountry = true;
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.getCountries(RegisteredNumberEmail.this);
                        }
                    });
                }
            }
            else if (url.equalsIgnoreCase("v2/update/mobile_number/")) {
                NoticeMessageResponse messageResponse = ((NoticeMessageResponse) responseBody);
                if (messageResponse != null && messageResponse.getStatus()) {
                    // Passes the password that was entered and confirmed on to the next step,
                    // along with type and value. countryCodeId travels under the "country_code"
                    // key.
                    Intent intent = new Intent(this, SignForgotPasswordActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("password", userId.getText().toString().trim());
                    intent.putExtra("country_code", countryCodeId);
                    startActivity(intent);
                    finish();
                }
            } else if (url.equalsIgnoreCase("v2/update/secret_question/")) {
                SimpleStatusResponse statusResponse = ((SimpleStatusResponse) responseBody);

                if (statusResponse != null && statusResponse.getStatus()) {
                    Intent intent = new Intent(this, SignForgotPasswordActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("questionId", questionId);
                    intent.putExtra("password", userId.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            } else if (url.equalsIgnoreCase("v2/user/send_otp/")) {
                CodeResponse codeResponse = ((CodeResponse) responseBody);

                if (codeResponse != null && codeResponse.getStatus() && codeResponse.getData() != null) {
                    // For reset_password the typed contact is passed on as "value". Other types
                    // pass addressDocType instead. Both pass the request id from the reply.
                    if (type.equalsIgnoreCase("reset_password")) {
                        Intent intent = new Intent(this, OTP.class);
                        intent.putExtra("from", type);
                        intent.putExtra("value", userId.getText().toString().trim());
                        intent.putExtra("requested_id", codeResponse.getData().getRequestId());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, OTP.class);
                        intent.putExtra("from", type);
                        intent.putExtra("addressDocType", addressDocType);
                        intent.putExtra("requested_id", codeResponse.getData().getRequestId());
                        startActivity(intent);
                        finish();
                    }
                }

            } else if (url.equalsIgnoreCase("v1/update_bank_account_number/")) {
                SignzyResponse2 response2 = ((SignzyResponse2) responseBody);
                if (response2 != null && response2.getStatus()) {
                    Intent intent = new Intent(this, SignForgotPasswordActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("password", userId.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            }
            else if (url.equalsIgnoreCase("v1/update_signature/")) {
                ResultMessageResponse messageResponse =  ((ResultMessageResponse) responseBody);

                if (messageResponse != null && messageResponse.getStatus()) {
                    Intent intent = new Intent(this, SignForgotPasswordActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("value", value);
                    intent.putExtra("password", userId.getText().toString().trim());
                    startActivity(intent);
                    finish();
                }
            } else if (url.equalsIgnoreCase("v2/send_otp/")) {
                CodeResponse codeResponse = ((CodeResponse) responseBody);

                // Success needs a true status and an error code equal to SUCCESS_CODE. The OTP
                // screen receives the typed text and the request id, plus the code length; for SMS
                // it also gets the displayed country code as its own extra.
                if (codeResponse != null && codeResponse.getStatus() && codeResponse.getErrorStatus() != null && codeResponse.getErrorStatus().getErrorCode() != null && codeResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    Intent intent = new Intent(this, OTP.class);
                    intent.putExtra("from", type);
                    intent.putExtra("value", userId.getText().toString().trim());
                    if (channel != null && channel.equalsIgnoreCase("sms")) {
                        intent.putExtra("country_code", tvCountryCode.getText().toString());
                    }
                    intent.putExtra("requested_id", codeResponse.getData().getRequestId());
                    intent.putExtra("code_length", codeResponse.getData().getCodeLength());
                    startActivity(intent);

                    try {
                        if (userId != null) {
                            // Emptying the field fires the text watcher, so Next is disabled if
                            // the user comes back to this screen.
                            userId.setText("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Only forgot_password closes here. The update and reset flows stay on the
                    // back stack below OTP.
                    if (type.equalsIgnoreCase("forgot_password")) {
                        finish();
                    }
                } else {
                    // Failures are passed to handleErrorCode with the server's code and message,
                    // or with SOMETHING_ERROR_CODE and an empty message when the reply has no
                    // code.
                    if (codeResponse != null && codeResponse.getErrorStatus() != null && codeResponse.getErrorStatus().getErrorCode() != null) {
                        AppUtils.handleErrorCode(this, codeResponse.getErrorStatus().getErrorCode(), 0, codeResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                }
            } else if (url.equalsIgnoreCase("v1/reset_password")) {
                StatusOnlyResponse statusOnlyResponse = ((StatusOnlyResponse) responseBody);
                if (statusOnlyResponse != null && statusOnlyResponse.getStatus()) {
                    // Sends the reset_password OTP once the password step succeeds. Its body comes
                    // from the current channel and field text, and its reply is routed back into
                    // this method.
                    repository.sendOtpV2(RegisteredNumberEmail.this, buildRequestJson("reset_password").getAsJsonObject());
                }
            } else if (url.equalsIgnoreCase("v2/user_forgot_password/")) {
                SecurityQuestionsResponse questionsResponse = ((SecurityQuestionsResponse) responseBody);
                // Success needs status, data and an error code equal to SUCCESS_CODE. The OTP
                // screen gets value as built at send time, a fixed code length of "6", and the
                // channel as auth_type.
                if (questionsResponse != null && questionsResponse.isStatus() && questionsResponse.getData() != null && questionsResponse.getErrorStatus() != null && questionsResponse.getErrorStatus().getErrorCode() != null && questionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    Intent intent = new Intent(this, OTP.class);
                    intent.putExtra("from", type);
                    intent.putExtra("value", value);
                    intent.putExtra("requested_id", questionsResponse.getData().getRequestId());
                    intent.putExtra("code_length", "6");
                    intent.putExtra("auth_type", channel);
                    startActivity(intent);
                    try {
                        if (userId != null) {
                            userId.setText("");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (type.equalsIgnoreCase("forgot_password")) {
                        finish();
                    }
                }
                else if (questionsResponse != null && questionsResponse.getErrorStatus() != null && questionsResponse.getErrorStatus().getErrorCode() != null) {
                    // Each listed error code maps to one action: a toast plus return to
                    // onboarding, the email-verified sheet with this activity as its listener, or
                    // the too_many_attempts confirmation card. Any other code gets the generic
                    // error.
                    if (questionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40001")) {
                        Toast.makeText(this, questionsResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(RegisteredNumberEmail.this, OnboardingMainActivity.class));
                        finish();
                    } else if (questionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("40002")) {
                        EmailVerifiedBottomSheet emailVerifiedBottomSheet = new EmailVerifiedBottomSheet(RegisteredNumberEmail.this);
                        emailVerifiedBottomSheet.show(getSupportFragmentManager(), "");
                    } else if (questionsResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10429")) {
                        Intent intent = new Intent(RegisteredNumberEmail.this, ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "too_many_attempts");
                        startActivity(intent);
                        finish();
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                } else {
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles failure messages. The overlay is hidden outside the try so it always clears.
     * Messages are matched as exact text, ignoring case: the network text gets NETWORK_ERROR_CODE,
     * the lockout text on forgot-password opens the too_many_attempts card, and every other
     * forgot-password failure gets the generic code.
     */
    @Override
    public void onComplete(String error, String url) {
        progress_bar.setVisibility(View.GONE);
        try {
            if (error.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, error);
            } else if (url.equalsIgnoreCase("v2/user_forgot_password/")) {
                if (error.equalsIgnoreCase("Too many attempts. You have been locked out please contact support")) {
                    Intent intent = new Intent(this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "too_many_attempts");
                    startActivity(intent);
                    finish();
                } else {
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else {
                // For endpoints other than forgot-password, the server's message is shown as
                // given, through SHOW_SNACK_ERROR.
                AppUtils.handleErrorCode(this, AppUtils.SHOW_SNACK_ERROR, 0, error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCountryPicker() {

        try {
            // Returns early while the previous sheet is still attached, so repeated calls never
            // stack two pickers.
            if (bottomSheetFragment.isAdded()) {
                return;
            }
            bottomSheetFragment = new FilterBottomSheet2();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "radioButtonBottomSheet");
            bundle.putString("title", getResources().getString(R.string.select_country));
            bundle.putStringArray("list", countryListArray);
            // Opens with a fixed selectedID of 1 rather than the country currently chosen.
            bundle.putInt("selectedID", 1);
            bottomSheetFragment.setApplyPanCardListener(this);
            bottomSheetFragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the picker id to a list index by subtracting 100, so id 100 is the first country
     * and id 103 is getData().get(3). The chosen phone code becomes both countryCode and the
     * displayed prefix that the request builders read. An id outside the list throws and is
     * caught, leaving the earlier choice in place.
     */
    @Override
    public void onItemText(int id, String text) {
        try {
            countryCode = ApplicationData.instance.getCountryList().getData().get(id - 100).getCountryPhoneCode();
            countryCodeId = ApplicationData.instance.getCountryList().getData().get(id - 100).getCountryId();
            tvCountryCode.setText(ApplicationData.instance.getCountryList().getData().get(id - 100).getCountryPhoneCode());

        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first so that fragments started for a result still receive
        // theirs.
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 0 closes this screen as well.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            try {
                finish();
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }

    }

    @Override
    public void onBackPressed() {

        try {
            // With no type, back opens sign-in without finishing this screen. Forgot-password
            // exits straight away, and every other type asks for confirmation through
            // showConfirmationAndFinish with a message chosen by type.
            if (type.isEmpty()) {
                startActivity(new Intent(this, SignInActivity.class).putExtra("fromScreen", "signIn"));
            } else if (type.equalsIgnoreCase("forgot_password")) {
                androidx.datastore.preferences.b_2.logScreenExit("ForgotPassword");
                finish();
            } else if (type.equalsIgnoreCase("reset_password")) {
                AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_reset_password));
            } else {
                AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_profile));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logs the screen exit for the two password flows whenever the activity is destroyed,
        // whatever the reason.
        if (type.equalsIgnoreCase("forgot_password")) {
            androidx.datastore.preferences.b_2.logScreenExit("ForgotPassword");
        } else if (type.equalsIgnoreCase("reset_password")) {
            androidx.datastore.preferences.b_2.logScreenExit("ResetPassword");
        }
    }

    /**
     * The body carries only the trimmed field text as the password and the given calling sequence.
     * If building fails, it returns the printStackTraceAndNewJson element instead.
     */
    public JsonElement buildRequestForPasswordResetMobile(String typeJson, String countryCode, int sequence) {
        try {
            PasswordResetRequest passwordResetRequest = new PasswordResetRequest();
            passwordResetRequest.setPassword(userId.getText().toString().trim());
            passwordResetRequest.setCallingSequence(sequence);
            return new Gson().toJsonTree(passwordResetRequest);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Builds the OTP-send body: the purpose string, the channel, and the contact in the
     * mobileNumber field. For SMS that is the displayed code plus the trimmed number; for email it
     * is the trimmed email itself.
     */
    public JsonElement buildRequestJson(String typeJson) {
        JsonElement jsonData = null;
        try {
            OtpRequest otpRequest = new OtpRequest();
            otpRequest.setRequestPurpose(typeJson);
            if (channel.equalsIgnoreCase("sms")) {
                otpRequest.setMobileNumber(tvCountryCode.getText().toString() + userId.getText().toString().trim());
            }
            else {
                otpRequest.setMobileNumber(userId.getText().toString().trim());
            }
            otpRequest.setChannel(channel);

            // Serialized with a new Gson each time. On failure the element comes from
            // printStackTraceAndNewJson, so callers can still call getAsJsonObject on the result.
            jsonData = new Gson().toJsonTree(otpRequest);
        } catch (Exception ex) {
            jsonData = androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
        return jsonData;
    }
}
