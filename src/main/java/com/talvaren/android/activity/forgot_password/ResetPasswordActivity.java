/*
 * Lets the user set a new password in one of two flows chosen by the "from" extra:
 * "reset_password", or any other value, which takes the forgot-password path. Both text fields use
 * this activity as their TextWatcher, so each edit reruns the four password rules and clears any
 * errors shown. The set button checks the rules and that the two fields match, then sends one of
 * two JSON requests through RestRepository with this activity as the callback. onError2 tells the
 * replies apart by the endpoint tag each request was sent with. On success it opens the
 * confirmation screen and finishes.
 */
package com.talvaren.android.activity.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.PasswordResetRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusOnlyResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import app.forgotpassword.SecurityQuestionsResponse;
import prefs.PrefsUtil;

public class ResetPasswordActivity
        extends BaseActivity
        implements TextWatcher, ApiCallback {
    /**
     * This is true while the confirm field has focus. updatePasswordValidation reads it so that
     * typing in the confirm field does not bring back the rule card that focus hid.
     */
    private boolean isFocus;
    private ImageView backButton, circleLogo, sideLogo;
    private RestRepository repository;
    private TextView headerTitle, completeLater, subTitle;
    private View validationCard;
    EditText newPassword, confirmNewPassword;
    Button setPasswordButton;
    TextInputLayout confirmNewPasswordLayout, newPasswordLayout;
    CheckBox validation1, validation2, validation3, validation4;
    /**
     * The string extras default to "" and are replaced only by non-null extras, so from can be
     * compared with equalsIgnoreCase without a null check.
     */
    private String from = "";
    private String requestId = "";
    private String secretQuestionId = "";
    private String answer = "";
    private String value = "";
    private String dob = "";
    private String countryCode = "";
    private String panCard = "";
    Boolean passWordMatch = false;
    /**
     * These four flags mirror the four checkboxes. Only updatePasswordValidation sets them and the
     * set button reads them, so they stay false until the first edit and a submit before any
     * typing fails.
     */
    Boolean passwordCondition1 = false, passwordCondition2 = false, passwordCondition3 = false, passwordCondition4 = false;
    private FrameLayout progress_bar;
    private ConstraintLayout form;
    /**
     * Unlike the string extras above, auth_type and the security fields start as null and stay
     * null when their extra is absent.
     */
    private String auth_type;
    private String securityQ1, securityA1, securityQ2, securityA2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, which leaves the screen open with whatever
        // views were set up.
        try {
            setContentView(R.layout.activity_reset_password);
            androidx.datastore.preferences.b_2.logScreenOpen("ResetPassword");
            AppDateUtils.applyStatusBarColor(this,R.color.dark_blue);
            repository = RestRepository.getInstance();

            // The extras must load before init, because init calls setupHeader, which reads from
            // to choose the header.
            loadIntentExtras();
            init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("ResetPassword");
    }

    public void init() {
        try {

            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            sideLogo = findViewById(R.id.image_logo);

            setupHeader();

            validationCard = findViewById(R.id.validationCard);
            validation1 = findViewById(R.id.password_validation_checkBox1);
            validation2 = findViewById(R.id.password_validation_checkBox2);
            validation3 = findViewById(R.id.password_validation_checkBox3);
            validation4 = findViewById(R.id.password_validation_checkBox4);

            progress_bar = findViewById(R.id.progress_overlay);

            newPassword = findViewById(R.id.new_password);
            confirmNewPassword = findViewById(R.id.confirm_new_password);
            setPasswordButton = findViewById(R.id.set_password_button);
            confirmNewPasswordLayout = findViewById(R.id.confirm_new_password_layout);
            newPasswordLayout = findViewById(R.id.new_password_layout);
            form = findViewById(R.id.con_card);

            // Both fields share the same watcher, so an edit in the confirm field also reruns the
            // rules computed from the new password field.
            newPassword.addTextChangedListener(this);
            confirmNewPassword.addTextChangedListener(this);

            // Every check runs and sets its error before the decision, so one tap can show errors
            // on both layouts. For example, "abc" with a blank confirm field gets
            // valid_word_password on the first layout and valid_password on the second.
            setPasswordButton.setOnClickListener(v -> {
                String new_password = newPassword.getText().toString();
                String confirm_new_password = confirmNewPassword.getText().toString();
                Boolean isValid = true;
                if (new_password.isEmpty()) {
                    AppUtils.setInputError(ResetPasswordActivity.this, newPasswordLayout, R.string.valid_password);
                    isValid = false;
                } else {
                    // These flags come from the last afterTextChanged, so they describe the text
                    // now in the new password field rather than anything recomputed here.
                    if (!(passwordCondition1 && passwordCondition2 && passwordCondition3 && passwordCondition4)) {
                        AppUtils.setInputError(ResetPasswordActivity.this, newPasswordLayout, R.string.valid_word_password);
                        isValid = false;
                    }
                }

                if (confirm_new_password.isEmpty()) {
                    AppUtils.setInputError(ResetPasswordActivity.this, confirmNewPasswordLayout, R.string.valid_password);
                    isValid = false;
                } else if (!new_password.equals(confirm_new_password)) {
                    AppUtils.setInputError(ResetPasswordActivity.this, confirmNewPasswordLayout, R.string.password_match_error);
                    isValid = false;
                }

                if (isValid) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "ResetPassword");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_RESET_PASSWORD_SET_CLICK, bundle);

                    // The overlay stays visible until onComplete or onError2 hides it.
                    progress_bar.setVisibility(View.VISIBLE);
                    // The endpoint strings passed here are the tags onError2 matches to decide how
                    // to cast the reply, so they must stay identical in both places. Only the
                    // reset flow sends the stored access token.
                    if (from.equalsIgnoreCase("reset_password")) {
                        JsonObject request = buildResetPasswordRequest();
                        repository.executeRequest("v1/reset_password", this, repository.apiInterface.resetPassword(ApplicationData.instance.getAccessToken(), request));

                    } else {
                        JsonObject request = buildForgotPasswordRequest();
                        repository.postDynamicUrl(this, request, "v2/user_forgot_password/");
                    }
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            confirmNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Focus entering the confirm field hides the rule card and focus leaving shows
                    // it again, whatever the password is. isFocus records this state for
                    // updatePasswordValidation.
                    if (hasFocus) {
                        isFocus = hasFocus;
                        validationCard.setVisibility(View.GONE);


                    } else {
                        isFocus = hasFocus;
                        validationCard.setVisibility(View.VISIBLE);

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // In the reset flow, leaving goes through AppUtils.showConfirmationAndFinish with the
            // close-session message. The forgot flow simply finishes.
            if (from.equalsIgnoreCase("reset_password")) {
                AppUtils.showConfirmationAndFinish(ResetPasswordActivity.this, getString(R.string.close_session_reset_password));
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadIntentExtras() {
        // When the intent has no extras, every field keeps its default.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (getIntent().getStringExtra("requestId") != null)
                requestId = this.getIntent().getStringExtra("requestId");
            if (getIntent().getStringExtra("secretQuestionId") != null)
                secretQuestionId = this.getIntent().getStringExtra("secretQuestionId");
            if (getIntent().getStringExtra("answer") != null)
                answer = this.getIntent().getStringExtra("answer");
            if (getIntent().getStringExtra("from") != null)
                from = this.getIntent().getStringExtra("from");
            if (getIntent().getStringExtra("value") != null)
                value = this.getIntent().getStringExtra("value");
            if (getIntent().getStringExtra("dob") != null)
                dob = this.getIntent().getStringExtra("dob");
            if (getIntent().getStringExtra("pan_card") != null)
                panCard = this.getIntent().getStringExtra("pan_card");
            if (getIntent().getStringExtra("country_code") != null) {
                countryCode = getIntent().getStringExtra("country_code");
            }

            // containsKey is true for a key with a null or non-String value, and getStringExtra
            // then returns null, so these fields can be null even when the key exists.
            if (bundle.containsKey("auth_type"))
                auth_type = getIntent().getStringExtra("auth_type");

            if (bundle.containsKey("securityQ1"))
                securityQ1 = getIntent().getStringExtra("securityQ1");
            if (bundle.containsKey("securityA1"))
                securityA1 = getIntent().getStringExtra("securityA1");
            if (bundle.containsKey("securityQ2"))
                securityQ2 = getIntent().getStringExtra("securityQ2");
            if (bundle.containsKey("securityA2"))
                securityA2 = getIntent().getStringExtra("securityA2");
        }
    }

    public void setupHeader() {
        try {
            // The reset flow shows the step icon and hides the side logo. completeLater is
            // INVISIBLE here, so it keeps its layout space, but it is GONE in the forgot flow.
            if (from.equalsIgnoreCase("reset_password")) {
                headerTitle.setText(getResources().getString(R.string.reset_password_two_lines));
                subTitle.setText(getResources().getString(R.string.update_your_password_here));

                circleLogo.setImageResource(R.drawable.ic_step_5_5);
                circleLogo.setVisibility(View.VISIBLE);
                sideLogo.setVisibility(View.GONE);
                completeLater.setVisibility(View.INVISIBLE);

            } else {
                sideLogo.setVisibility(View.VISIBLE);
                completeLater.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);

                headerTitle.setText(getResources().getString(R.string.reset_password));
                subTitle.setText(getResources().getString(R.string.reset_password_content));
                sideLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_otp_login));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, String from) {
        // Handle error
        progress_bar.setVisibility(View.GONE);
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError2(Object response, String from) {
        // The from parameter here is the request tag and hides the field of the same name. A reply
        // with any other tag only hides the overlay.
        progress_bar.setVisibility(View.GONE);
        if (from.equalsIgnoreCase("v2/user_forgot_password/")) {
            SecurityQuestionsResponse res = (SecurityQuestionsResponse) response;
            // Success needs a non-null reply with a true status, non-null data, and an error code
            // equal to AppUtils.SUCCESS_CODE. If any piece is missing, the reply goes to the error
            // branch.
            if (res != null && res.isStatus() && res.getData() != null && res.getErrorStatus() != null && res.getErrorStatus().getErrorCode() != null && res.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                Intent intent = new Intent(ResetPasswordActivity.this, ConfirmationMessageCard.class);
                intent.putExtra("viewType", "newPasswordSet");
                startActivity(intent);
                finish();
            } else {
                // Uses the server's code and message when a code exists, and otherwise the generic
                // error code with an empty message.
                if (res != null && res.getErrorStatus() != null && res.getErrorStatus().getErrorCode() != null) {
                    AppUtils.handleErrorCode(ResetPasswordActivity.this, res.getErrorStatus().getErrorCode(), 0, res.getMessage());
                } else {
                    AppUtils.handleErrorCode(ResetPasswordActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } else if (from.equalsIgnoreCase("v1/reset_password")) {
            StatusOnlyResponse res = (StatusOnlyResponse) response;
            // After a successful reset the stored session is cleared. NEW_TASK with CLEAR_TASK
            // then starts the confirmation screen in a fresh task, so no earlier screen stays
            // behind it.
            if (res != null && res.getStatus()) {
                //Clear session
                PrefsUtil.clearSession(ResetPasswordActivity.this);
                Intent intent = new Intent(ResetPasswordActivity.this, ConfirmationMessageCard.class);
                intent.putExtra("viewType", "resetNewPasswordSet");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                AppUtils.handleErrorCode(ResetPasswordActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Every keystroke in either field turns off the error on the confirm layout.
            confirmNewPasswordLayout.setErrorEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // The rules are recomputed before the errors are cleared, so the flags the set button
            // reads follow the latest text in the new password field.
            updatePasswordValidation();

            AppUtils.clearInputError(newPasswordLayout);
            AppUtils.clearInputError(confirmNewPasswordLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePasswordValidation() {
        try {
            // Always reads the new password field, even when the edit came from the confirm field.
            String password = newPassword.getText().toString();

            int length = password.length();
            // Empty text hides the card and resets every box, colour and flag, so clearing the
            // field returns the screen to its starting state.
            if (length == 0) {
                validationCard.setVisibility(View.GONE);
                validation1.setChecked(false);
                validation2.setChecked(false);
                validation3.setChecked(false);
                validation4.setChecked(false);

                validation1.setTextColor(getResources().getColor(R.color.text_55555A));
                validation2.setTextColor(getResources().getColor(R.color.text_55555A));
                validation3.setTextColor(getResources().getColor(R.color.text_55555A));
                validation4.setTextColor(getResources().getColor(R.color.secon_text));

                passwordCondition1 = false;
                passwordCondition2 = false;
                passwordCondition3 = false;
                passwordCondition4 = false;
            } else {

                // The card is shown only while the confirm field lacks focus.
                if (!isFocus) {
                    validationCard.setVisibility(View.VISIBLE);
                }

                if (androidx.media3.common.util.a_2.hasUpperAndLowerCase(password)) {
                    passwordCondition1 = true;
                    validation1.setChecked(true);
                    validation1.setTextColor(getResources().getColor(R.color.text_00B871));
                } else {
                    passwordCondition1 = false;
                    validation1.setChecked(false);
                    validation1.setTextColor(getResources().getColor(R.color.text_55555A));
                }

                if (androidx.media3.common.util.a_2.containsDigit(password)) {
                    passwordCondition2 = true;
                    validation2.setChecked(true);
                    validation2.setTextColor(getResources().getColor(R.color.text_00B871));
                } else {
                    passwordCondition2 = false;
                    validation2.setChecked(false);
                    validation2.setTextColor(getResources().getColor(R.color.text_55555A));
                }

                // At least one special character
                Pattern special = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");
                // The character class holds the listed punctuation plus backslash and hyphen.
                // "abc!" passes because of the exclamation mark, while an underscore or a space
                // does not count.
                if (special.matcher(password).find()) {
                    passwordCondition3 = true;
                    validation3.setChecked(true);
                    validation3.setTextColor(getResources().getColor(R.color.text_00B871));
                } else {
                    passwordCondition3 = false;
                    validation3.setChecked(false);
                    validation3.setTextColor(getResources().getColor(R.color.text_55555A));
                }

                // length > 7 means at least eight characters, so "Passw0rd" (8) passes and
                // "Pass0rd" (7) does not.
                if (length > 7) {
                    passwordCondition4 = true;
                    validation4.setChecked(true);
                    validation4.setTextColor(getResources().getColor(R.color.positive));
                } else {
                    passwordCondition4 = false;
                    validation4.setChecked(false);
                    validation4.setTextColor(getResources().getColor(R.color.secon_text));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the forgot-flow body with calling sequence 4, the request id, the auth type, both
     * security questions and answers, and value as the one-FA mode. With a default Gson, null
     * fields are left out of the JSON.
     */
    private JsonObject buildForgotPasswordRequest() {
        PasswordSetupRequest request = new PasswordSetupRequest();
        request.setPassword(newPassword.getText().toString().trim());
        request.setConfirmPassword(confirmNewPassword.getText().toString().trim());
        request.setCallingSequence(4);
        request.setRequestId(requestId);
        request.setAuthType(auth_type);
        request.setSecretQuestion1(securityQ1);
        request.setAnswer1(securityA1);
        request.setSecretQuestion2(securityQ2);
        request.setAnswer2(securityA2);
        request.setOneFaMode(value);
        JsonObject objectBody = (JsonObject) new Gson().toJsonTree(request);
        return objectBody;
    }

    /**
     * Builds the reset-flow body with calling sequence 3, using the value extra as the password
     * and the trimmed field text as the new passwords. The secret question and answer are set to
     * null, so a default Gson leaves them out.
     */
    private JsonObject buildResetPasswordRequest() {
        JsonObject objectBody = null;
        try {
            PasswordResetRequest pojo = new PasswordResetRequest();
            pojo.setPassword(value);
            pojo.setRequestId(requestId);
            pojo.setSecretQuestion(null);
            pojo.setAnswer(null);
            pojo.setCallingSequence(3);
            pojo.setNewPassword(newPassword.getText().toString().trim());
            pojo.setConfirmNewPassword(confirmNewPassword.getText().toString().trim());
            objectBody = (JsonObject) new Gson().toJsonTree(pojo);
        } catch (Exception e) {
            // On failure the body becomes whatever printStackTraceAndNewJson returns, and the
            // caller sends that object as the request.
            objectBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return objectBody;
    }
}
