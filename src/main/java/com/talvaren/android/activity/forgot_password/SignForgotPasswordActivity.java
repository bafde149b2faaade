/*
 * Drives a single secret-question screen that several flows share, picked by the "type" intent
 * extra: a two-step forgot-password check, a reset-password check, and profile updates for mobile,
 * email, security questions, bank details, signature and identity documents. onCreate reads the
 * extras and adapts the header through setupHeaderForType. It then either shows a fixed question
 * taken from a passed list or fetches the user's own questions so they can be picked in a bottom
 * sheet. The confirm button builds a request for the current type and sends it through
 * RestRepository. Parsed responses come back to onError2 keyed by endpoint path, which chains an
 * OTP send or opens the OTP, document-verification or reset screen. The type, request id, chosen
 * question id and the question/answer pairs are the shared state, and they are handed between
 * screens as intent extras.
 */
package com.talvaren.android.activity.forgot_password;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.profile.VerifyKycDocumentActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.BankTransferRequest;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.parsing_pojoUtility.OtpRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordResetRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.parsing_pojoUtility.VerificationFormData;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.KycDocumentResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NoticeMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ResultMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SecurityQuestionsResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SignzyResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SimpleStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusOnlyResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.IndexedTextListener;
import compat.ColorUtils;
import app.forgotpassword.SecurityQuestion;

import java.util.ArrayList;

/**
 * Serves as its own TextWatcher for the answer field, as the IndexedTextListener whose onItemText
 * takes a picked question, and as the ApiCallback that receives every response this screen
 * requests.
 */
public class SignForgotPasswordActivity extends BaseActivity implements TextWatcher,IndexedTextListener,ApiCallback {

    private TextView heading;
    ImageView info;
    EditText selectSecretQuestion,secretAnswer;
    Button confirmButton;
    TextView spHeaderContent;

    /**
     * Display texts for the picker, in the same order as whichever question list filled it. It
     * starts empty, so a tap on the question field offers a retry snackbar until a list has
     * arrived.
     */
    String[] questionList = new String[0];
    /**
     * Index of the last picked question, passed back to the picker as "position" so it reopens
     * with that row marked.
     */
    int selectedID=0;

    /**
     * One info sheet instance is reused for every tap; the isAdded check in its click handler
     * stops a second show while it is open.
     */
    FilterBottomSheet bottomSheetFragment=new FilterBottomSheet();
    /**
     * Replaced with a fresh instance each time showQuestionPicker opens it.
     */
    FilterBottomSheet2 bottomSheetFragmentSecond=new FilterBottomSheet2();
    private FrameLayout progress_bar;

    private TextView completeLater, headerTitle;
    private ImageView backButton, circleLogo,sideLogo;

    private TextView subTitle;
    private ConstraintLayout form;
    TextInputLayout selectedSecretAnswer, txnSelectSecretQuestion;

    private RestRepository repository;
    /**
     * Filled from the "v1/user_security_questions/" response and searched by onItemText outside
     * the forgot-password flow.
     */
    private ArrayList<SecurityQuestionsListResponse.SecurityQuestionItem> questionsListUserType;
    /**
     * Filled from the "v1/security_questions/list/" response and searched by onItemText in the
     * forgot-password flow.
     */
    private ArrayList<SecurityQuestionsResponse.SecurityQuestion> questionsList;
    /**
     * Defaults of "" let the equalsIgnoreCase checks on type run without a null check when an
     * extra is missing; seelectedQuestionId is only set by onItemText.
     */
    private String type = "", value = "", password = "",seelectedQuestionId="",questionId = "", requestId="", addressDocType="";
    private String countryCode = "";
    /**
     * Set by the retry snackbar so the next successful question-list response opens the picker by
     * itself; onError2 clears it once used.
     */
    private boolean isRetrySecurityQuestion = false;
    /**
     * Forgot-password question ids and answers: Q1 and A1 come from the first step through extras,
     * and Q2 and A2 are filled on the second step before the request is built.
     */
    private String securityQ1;
    private String securityQ2;
    private String securityA1;
    private String securityA2;
    /**
     * Questions passed in by the screen before this one: index 0 is shown on step one and index 1
     * on step two.
     */
    private ArrayList<SecurityQuestion> securityQuestonArrayList;
    /**
     * Only "question_1" means the first step; any other value, including null in
     * setupHeaderForType, is treated as the second.
     */
    private String security_question_step;
    TextView spHeader;
    private String auth_type;
    View commonSp;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_forgot_password);

        AppDateUtils.applyStatusBarColor(this,R.color.dark_blue);

        repository = RestRepository.getInstance();
        init();
        // Each extra is read only when its key exists, so absent keys keep the field defaults (""
        // for most strings, null for auth_type, the step, Q1/A1 and the list). Any exception is
        // printed and skipped.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("type")) {
                    type = getIntent().getStringExtra("type");
                }
                if (getIntent().getExtras().containsKey("value")) {
                    value = getIntent().getStringExtra("value");
                }
                if (getIntent().getExtras().containsKey("password")) {
                    password = getIntent().getStringExtra("password");
                }
                if (getIntent().getExtras().containsKey("questionId")) {
                    questionId = getIntent().getStringExtra("questionId");
                }
                if (getIntent().getExtras().containsKey("requestId")) {
                    requestId = getIntent().getStringExtra("requestId");
                }
                if (getIntent().getExtras().containsKey("addressDocType")) {
                    addressDocType = getIntent().getStringExtra("addressDocType");
                }
                if (getIntent().getExtras().containsKey("country_code")) {
                    countryCode = getIntent().getStringExtra("country_code");
                }
                if (getIntent().getExtras().containsKey("auth_type")) {
                    auth_type = getIntent().getStringExtra("auth_type");
                }
                if (getIntent().getExtras().containsKey("security_question_step")) {
                    security_question_step = getIntent().getStringExtra("security_question_step");
                }
                if (getIntent().getExtras().containsKey("securityQ1")) {
                    securityQ1 = getIntent().getStringExtra("securityQ1");
                }
                if (getIntent().getExtras().containsKey("securityA1")) {
                    securityA1 = getIntent().getStringExtra("securityA1");
                }
                if (getIntent().getExtras().containsKey("security_questions")) {
                    securityQuestonArrayList = (ArrayList<SecurityQuestion>) getIntent().getSerializableExtra("security_questions");
                }
                // Runs only when the intent carries extras; otherwise the header keeps the default
                // text set in init.
                setupHeaderForType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The forgot-password flow fills the question field from the passed list and records
            // its id. For a list of two questions, step one shows item 0 and stores its id in
            // securityQ1, and step two shows item 1 and stores securityQ2. A list too short for
            // the step ends the screen with a toast.
            if(type.equalsIgnoreCase("forgot_password")){
                if (security_question_step.equalsIgnoreCase("question_1")) {
                    if (securityQuestonArrayList != null && securityQuestonArrayList.size() > 0){
                        selectSecretQuestion.setText(securityQuestonArrayList.get(0).getQuestionText());
                        securityQ1 = securityQuestonArrayList.get(0).getQuestionId();
                    }else {
                        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }else{
                    if (securityQuestonArrayList != null && securityQuestonArrayList.size() > 1){
                        selectSecretQuestion.setText(securityQuestonArrayList.get(1).getQuestionText());
                        securityQ2 = securityQuestonArrayList.get(1).getQuestionId();
                    }else {
                        Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }else {
                // All other flows fetch the user's own questions with the stored access token. The
                // progress overlay stays up until onError2 hides it, and the result arrives there
                // under "v1/user_security_questions/".
                progress_bar.setVisibility(View.VISIBLE);
                repository.executeRequest("v1/user_security_questions/", this, repository.apiInterface.getUserSecurityQuestions(ApplicationData.instance.getAccessToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Body for the final forgot-password call, with calling sequence 3 and value as the one-factor
     * mode. Each question or answer is set only when it is non-null, so on step two all four
     * normally come from step one's extras plus this step's answer.
     */
    private JsonObject buildForgotPasswordRequest() {
        PasswordSetupRequest request = new PasswordSetupRequest();
        request.setCallingSequence(3);
        request.setOneFaMode(value);
        request.setRequestId(requestId);
        request.setAuthType(auth_type);
        if (securityQ1 != null) request.setSecretQuestion1(securityQ1);
        if (securityA1 != null) request.setAnswer1(securityA1);
        if (securityQ2 != null) request.setSecretQuestion2(securityQ2);
        if (securityA2 != null) request.setAnswer2(securityA2);
        return (JsonObject) new Gson().toJsonTree(request);
    }

    /**
     * Bank-account update body: the password from the extras, calling sequence 2, the picked
     * question id and the answer as currently typed.
     */
    private JsonObject buildBankAccountUpdateRequest() {
        BankTransferRequest request = new BankTransferRequest();
        request.setPassword(password);
        request.setCallingSequence(2);
        request.setSecretQuestion(seelectedQuestionId);
        request.setAnswer(secretAnswer.getText().toString());
        return (JsonObject) new Gson().toJsonTree(request);
    }

    /**
     * Reset-password verification body. The "value" extra goes into the password field, together
     * with the request id, the picked question id, the typed answer and calling sequence 2.
     */
    private JsonObject buildSecretQuestionVerifyRequest() {
        PasswordResetRequest request = new PasswordResetRequest();
        request.setPassword(value);
        request.setRequestId(requestId);
        request.setSecretQuestion(seelectedQuestionId);
        request.setAnswer(secretAnswer.getText().toString());
        request.setCallingSequence(2);
        return (JsonObject) new Gson().toJsonTree(request);
    }

    /**
     * The document-update request is returned as an object rather than JSON and uses calling
     * sequence 1, unlike the other update bodies.
     */
    private MultipartUploadRequest buildKycUpdateRequest() {
        MultipartUploadRequest request = new MultipartUploadRequest();
        request.setCallingSequence(1);
        request.setRequestId(requestId);
        request.setSecretQuestion(seelectedQuestionId);
        request.setAnswer(secretAnswer.getText().toString());
        return request;
    }

    /**
     * Signature-update body, built like the bank one: password, calling sequence 2, question id
     * and answer.
     */
    private VerificationFormData buildSignatureUpdateRequest() {
        VerificationFormData request = new VerificationFormData();
        request.setPassword(password);
        request.setCallingSequence(2);
        request.setQuestion(seelectedQuestionId);
        request.setAnswer(secretAnswer.getText().toString());
        return request;
    }

    /**
     * Swaps the round step icon for the side logo. completeLater uses INVISIBLE, so its layout
     * space is kept.
     */
    public final void showSecretQuestionView() {
        subTitle.setText(getResources().getString(R.string.please_answer_your_secret_question));
        circleLogo.setVisibility(View.GONE);
        sideLogo.setVisibility(View.VISIBLE);
        sideLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_otp_login));
        completeLater.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns early if the picker is already added, which stops a double tap from stacking two
     * sheets. Otherwise it shows a new sheet with a radio-button view, the current questionList
     * and the last picked index; onItemText takes an index and the item text, matching these
     * arguments.
     */
    public final void showQuestionPicker() {
        if (bottomSheetFragmentSecond.isAdded()){
            return;
        }
        bottomSheetFragmentSecond = new FilterBottomSheet2();
        bottomSheetFragmentSecond.setCancelable(true);
        bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());

        Bundle bundle = new Bundle();
        bundle.putString("viewType", "radioButton");
        if(type.equalsIgnoreCase("forgot_password")){
            bundle.putString("title", getResources().getString(R.string.select_secret_question));
        }else {
            bundle.putString("title", getResources().getString(R.string.select_secret_question));
        }
        bundle.putInt("position", selectedID);
        bundle.putSerializable("list", questionList);
        bottomSheetFragmentSecond.setArguments(bundle);
    }

    public final JsonObject buildOtpRequest(String source) {
        String mobileOrEmail = value;
        String channel = AppUtils.BIOMETRIC_VALUE;

        // Mobile validation
        boolean isMobile;
        // If the phone matcher throws, the value is treated as not a phone number and the digit
        // check still applies.
        try {
            isMobile = Patterns.PHONE.matcher(mobileOrEmail).matches();
        } catch (Exception e) {
            e.printStackTrace();
            isMobile = false;
        }

        // Digits only or a phone pattern goes by sms, anything else by email
        if (isMobile || mobileOrEmail.matches("^[0-9]*$")) {
            channel = "sms";
        } else {
            try {
                Patterns.EMAIL_ADDRESS.matcher(mobileOrEmail).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
            channel = "email";
        }

        // value is sent as the mobile number whichever channel was chosen, and source becomes the
        // request purpose, such as "update_mobile".
        OtpRequest request = new OtpRequest();
        request.setRequestPurpose(source);
        request.setMobileNumber(value);
        request.setChannel(channel);
        return (JsonObject) new Gson().toJsonTree(request);
    }

    /**
     * Sets header text and icons per type. Six profile-update types share setupUpdateLayout, the
     * five document types share the plain secret-question view, and reset_password and
     * forgot_password get their own step layout. Any other type keeps the header from init.
     */
    public final void setupHeaderForType() {
        if (type.equalsIgnoreCase("update_mobile")) {
            headerTitle.setText(R.string.update_new_line_mobile_number);
            setupUpdateLayout();
        } else if (type.equalsIgnoreCase("update_email")) {
            headerTitle.setText(R.string.update_new_line_email_id);
            setupUpdateLayout();
        } else if (type.equalsIgnoreCase("update_security_question_1")) {
            headerTitle.setText(R.string.update_security_question_1);
            setupUpdateLayout();
        } else if (type.equalsIgnoreCase("update_security_question_2")) {
            headerTitle.setText(R.string.update_security_question_2);
            setupUpdateLayout();
        }else if (type.equalsIgnoreCase("update_bank_details")) {
            headerTitle.setText(R.string.update_bank_account_verification);
            setupUpdateLayout();
        } else if (type.equalsIgnoreCase("update_signature")) {
            headerTitle.setText(R.string.update_signature);
            setupUpdateLayout();
        } else if (type.equalsIgnoreCase("update_pan_card") || type.equalsIgnoreCase("update_aadhar_card") || type.equalsIgnoreCase("update_dl_number") || type.equalsIgnoreCase("update_passport") || type.equalsIgnoreCase("update_voter_id")) {
           headerTitle.setText(R.string.secret_question);
            showSecretQuestionView();
        }else if(type.equalsIgnoreCase("reset_password")){
            b_2.logScreenOpen("ResetPassword");
            headerTitle.setText(R.string.reset_password_two_lines);
            subTitle.setText(getResources().getString(R.string.answer_your_secret_question_to_proceed));
            circleLogo.setImageResource(R.drawable.ic_step_4_5);
            circleLogo.setVisibility(View.VISIBLE);
            sideLogo.setVisibility(View.GONE);
            completeLater.setVisibility(View.INVISIBLE);
        }else if(type.equalsIgnoreCase("forgot_password")){
            b_2.logScreenOpen("ForgotPassword.SecreteQuestion");
            // Clearing the compound drawables removes any icon on the question field. The answer
            // box is shown at once, since this flow has no picking step to reveal it.
            selectSecretQuestion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            selectedSecretAnswer.setVisibility(View.VISIBLE);
            // The heading ends in 1 only for step "question_1", and in 2 for anything else,
            // including a null step.
            if (security_question_step != null && security_question_step.equalsIgnoreCase("question_1")) {
                heading.setText(getString(R.string.secret_question) + " 1");
            }else{
                heading.setText(getString(R.string.secret_question) + " 2");
            }

            showSecretQuestionView();
        }
    }

    /**
     * Layout shared by the six profile-update types: a fixed step icon in place of the side logo,
     * and a prompt to answer the secret question.
     */
    public final void setupUpdateLayout() {
        subTitle.setText(getResources().getString(R.string.please_answer_your_secret_question));
        circleLogo.setImageResource(R.drawable.ic_change_saving_step_two);
        circleLogo.setVisibility(View.VISIBLE);
        sideLogo.setVisibility(View.GONE);
        completeLater.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError2(Object response, String methodName) {
        progress_bar.setVisibility(View.GONE);
        if ("v1/security_questions/list/".equals(methodName)) {
            // questionsList and questionList are filled in the same order, so index i refers to
            // the same question in both. onItemText still finds the id by matching text, not by
            // index.
            SecurityQuestionsResponse resp = (SecurityQuestionsResponse) response;
            if(resp != null && resp.isStatus() && resp.getData()!=null){
                questionsList = new ArrayList<>();
                questionsList.addAll(resp.getData());
                questionList = new String[resp.getData().size()];
                for(int i=0;i<resp.getData().size();i++){
                    questionList[i] = resp.getData().get(i).getQuestion();
                }
                if(isRetrySecurityQuestion){
                    isRetrySecurityQuestion = false;
                    if(questionList != null && questionList.length > 0) {
                        showQuestionPicker();
                    }
                }
            }else {
                // On a failed list response, the retry action re-requests the user's own
                // questions, not this list, and it does nothing in the forgot-password flow.
                AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (!SignForgotPasswordActivity.this.getType().equalsIgnoreCase("forgot_password")) {
                            isRetrySecurityQuestion = true;
                            progress_bar.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/user_security_questions/", SignForgotPasswordActivity.this, repository.apiInterface.getUserSecurityQuestions(ApplicationData.instance.getAccessToken()));
                        }
                    }
                });
            }
        }else if ("v1/user_security_questions/".equals(methodName)) {
            SecurityQuestionsListResponse resp = (SecurityQuestionsListResponse) response;
            // This branch has no failure handling: a failed fetch leaves questionList empty, and
            // the question-field tap then offers the retry snackbar.
            if(resp != null && resp.getStatus() && resp.getData()!=null){
                questionsListUserType = new ArrayList<>();
                questionsListUserType.addAll(resp.getData());
                questionList = new String[resp.getData().size()];
                for(int i=0;i<resp.getData().size();i++){
                    questionList[i] = resp.getData().get(i).getQuestionText();
                }
                if(isRetrySecurityQuestion){
                    isRetrySecurityQuestion = false;
                    if(questionList != null && questionList.length > 0){
                        showQuestionPicker();
                    }
                }
            }
        }else if (methodName.equalsIgnoreCase("v2/update/mobile_number/")) {
            // A successful mobile update chains straight into an OTP send with purpose
            // "update_mobile". That reply comes back to this method under "v2/send_otp/".
            NoticeMessageResponse resp = (NoticeMessageResponse) response;
            if(resp != null && resp.getStatus()){
                JsonObject otpRequest = buildOtpRequest("update_mobile");
                repository.executeRequest("v2/send_otp/", this, repository.apiInterfaceOTPModule.sendOtp(ApplicationData.instance.getAccessToken(), otpRequest));
            }
        }else if (methodName.equalsIgnoreCase("v2/send_otp/")) {
            CodeResponse resp = (CodeResponse) response;
            // Opens the OTP screen with everything it needs to finish the update, including the
            // typed answer, the country code and the new request id from the OTP reply. finish
            // removes this screen from the back stack.
            if(resp != null && resp.getStatus() && resp.getData()!=null){
                Intent intent = new Intent(this, OTP.class);
                intent.putExtra("from", type);
                intent.putExtra("value", value);
                intent.putExtra("password", password);
                intent.putExtra("questionId", questionId);
                intent.putExtra("secret_question_id", seelectedQuestionId);
                intent.putExtra("country_code", countryCode);
                intent.putExtra("answer", secretAnswer.getText().toString());
                intent.putExtra("requested_id", resp.getData().getRequestId());
                startActivity(intent);
                finish();
            }
        }else if (methodName.equalsIgnoreCase("v2/user/send_otp/")) {
            // Same hand-off as the branch above, except that no country code is passed.
            CodeResponse resp = (CodeResponse) response;
            if(resp != null && resp.getStatus() && resp.getData()!=null){
                Intent intent = new Intent(this, OTP.class);
                intent.putExtra("from", type);
                intent.putExtra("value", value);
                intent.putExtra("password", password);
                intent.putExtra("questionId", questionId);
                intent.putExtra("secret_question_id", seelectedQuestionId);
                intent.putExtra("answer", secretAnswer.getText().toString());
                intent.putExtra("requested_id", resp.getData().getRequestId());
                startActivity(intent);
                finish();
            }
        }else if (methodName.equalsIgnoreCase("v2/update/secret_question/")) {
            // Security-question, bank and signature updates each chain into sendOtpV2 with their
            // own purpose string on a true status; a false status does nothing more here.
            SimpleStatusResponse resp = (SimpleStatusResponse) response;
            if(resp != null && resp.getStatus()){
                repository.sendOtpV2(this, buildOtpRequest("update_security_question"));
            }
        }else if (methodName.equalsIgnoreCase("v1/update_kyc_document/")) {
            KycDocumentResponse resp = (KycDocumentResponse) response;
            // Document updates skip the OTP and go to the document-verification screen with the
            // request id, chosen question id, answer, original type and address document type.
            if(resp != null && resp.getStatus()){
                Intent intent = new Intent(this, VerifyKycDocumentActivity.class);
                intent.putExtra("requestId", requestId);
                intent.putExtra("secretQuestionId", seelectedQuestionId);
                intent.putExtra("answer", secretAnswer.getText().toString());
                intent.putExtra("from", type);
                intent.putExtra("addressDocType", addressDocType);
                startActivity(intent);
                finish();
            }
        }else if (methodName.equalsIgnoreCase("v1/update_bank_account_number/")) {
            SignzyResponse2 resp = (SignzyResponse2) response;
            if(resp != null && resp.getStatus()){
                repository.sendOtpV2(this, buildOtpRequest("update_bank_account_number"));
            }
        }else if (methodName.equalsIgnoreCase("v1/update_signature/")) {
            ResultMessageResponse resp = (ResultMessageResponse) response;
            if(resp != null && resp.getStatus()){
                repository.sendOtpV2(this, buildOtpRequest("update_signature"));
            }
        }else if (methodName.equalsIgnoreCase("v2/user_forgot_password/")) {
            app.forgotpassword.SecurityQuestionsResponse resp = (app.forgotpassword.SecurityQuestionsResponse) response;
            // Success needs a true status, non-null data and an error-status code equal to
            // AppUtils.SUCCESS_CODE; a missing link in that chain falls through to the error
            // branches below.
            if(resp != null && resp.isStatus()&&resp.getData()!=null&&resp.getErrorStatus()!=null&&resp.getErrorStatus().getCode()!=null&&resp.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)){
                // Goes full screen, shows the confirmation overlay, then after the delay opens the
                // reset screen. It passes both question/answer pairs and the auth type collected
                // over the two steps.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//for full screen
                commonSp.setVisibility(View.VISIBLE);
                spHeader.setText("Thank you for your confirmation.\nWe are taking you to the password reset screen");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(SignForgotPasswordActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("requestId", requestId);
                        intent.putExtra("type", SignForgotPasswordActivity.this.getType());
                        intent.putExtra("value", SignForgotPasswordActivity.this.getValue());
                        intent.putExtra("auth_type", auth_type);
                        intent.putExtra("securityQ1", securityQ1);
                        intent.putExtra("securityA1", securityA1);
                        intent.putExtra("securityQ2", securityQ2);
                        intent.putExtra("securityA2", securityA2);
                        startActivity(intent);
                        finish();
                    }
                }, 3000); // 3 second delay
            }else if (resp != null && resp.getErrorStatus()!=null&&resp.getErrorStatus().getCode()!=null){
                // Code "10429" opens the confirmation card with viewType "too_many_attempts", and
                // "40003" opens it with "forgotPasswordIncorrect". Both end this screen; any other
                // code goes to the shared error handler with the server message.
                if(resp.getErrorStatus().getCode().equalsIgnoreCase("10429")){
                    Intent intent = new Intent(this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "too_many_attempts");
                    startActivity(intent);
                    finish();
                }else if (resp.getErrorStatus().getCode().equalsIgnoreCase("40003")){
                    Intent intent = new Intent(this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "forgotPasswordIncorrect");
                    startActivity(intent);
                    finish();
                }else{
                    AppUtils.handleErrorCode(this, resp.getErrorStatus().getCode(), 0, resp.getMessage());
                }
            }else {
                // Reached when the response is null or carries no error code; a generic error code
                // is passed with an empty message.
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        }else if (methodName.equalsIgnoreCase("v1/reset_password")) {
            // The reset-password path passes a different set of extras than the forgot-password
            // path: the chosen question id, answer and "from" instead of the question/answer
            // pairs.
            StatusOnlyResponse resp = (StatusOnlyResponse) response;
            if(resp != null && resp.getStatus()){
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//for full screen
                commonSp.setVisibility(View.VISIBLE);
                spHeader.setText("Thank you for your confirmation.\nWe are taking you to the password reset screen");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(SignForgotPasswordActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("requestId", requestId);
                        intent.putExtra("secretQuestionId", SignForgotPasswordActivity.this.getSelectedQuestionId());
                        intent.putExtra("answer", secretAnswer.getText().toString());
                        intent.putExtra("from", SignForgotPasswordActivity.this.getType());
                        intent.putExtra("value", SignForgotPasswordActivity.this.getValue());

                        startActivity(intent);
                        finish();
                    }
                }, 3000); // 3 second delay
            }
        }
    }



    @Override
    public void afterTextChanged(Editable arg0) {
        if(secretAnswer.getText().length() > 0){
            confirmButton.setEnabled(true);
        }else{
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onComplete(String message, String requestType) {
        try {
            progress_bar.setVisibility(View.GONE);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            if (requestType.equalsIgnoreCase("v2/update/mobile_number/")) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }else if (requestType.equalsIgnoreCase("v2/user_forgot_password/")) {
                if(message.equalsIgnoreCase("Too many attempts. You have been locked out please contact support")){
                    Intent intent = new Intent(this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "too_many_attempts");
                    startActivity(intent);
                    finish();
                }else{
                    AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemText(int id, String item) {
        selectSecretQuestion.setText(item);
        selectedID = id;
        if (type.equalsIgnoreCase("forgot_password")) {
            for(int i=0;i<questionsList.size();i++){
                if(questionsList.get(i).getQuestion().equalsIgnoreCase(item.trim())){
                    seelectedQuestionId = questionsList.get(i).getSecurityQuestionsId();
                }
            }
        } else {
            for (int i = 0; i < questionsListUserType.size(); i++) {
                if (questionsListUserType.get(i).getQuestionText().equalsIgnoreCase(item.trim())) {
                    seelectedQuestionId = questionsListUserType.get(i).getQuestionId();
                }
            }
        }
        selectedSecretAnswer.setVisibility(View.VISIBLE);
        int hintColor = ColorUtils.getColor(this, R.color.text_55555A);
        ColorStateList colorStateList = ColorStateList.valueOf(hintColor);
        txnSelectSecretQuestion.setDefaultHintTextColor(colorStateList);
    }

    /**
     * Binds all views and puts the screen in its default state: forgot-password header text, "Hi
     * User" subtitle, side logo shown and step icon hidden. onCreate calls it after setContentView
     * and before setupHeaderForType.
     */
    public final void init() {
        progress_bar = findViewById(R.id.progress_overlay);
        completeLater = findViewById(R.id.navigation_text);
        backButton = findViewById(R.id.back);
        headerTitle = findViewById(R.id.common_header);
        subTitle = findViewById(R.id.common_header_content);
        circleLogo = findViewById(R.id.common_step_icon);
        sideLogo = findViewById(R.id.image_logo);
        sideLogo.setVisibility(View.VISIBLE);
        completeLater.setVisibility(View.INVISIBLE);
        circleLogo.setVisibility(View.GONE);
        headerTitle.setText(getResources().getString(R.string.forgot_password1));
        subTitle.setText("Hi User");
        sideLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_otp_login));
        form = findViewById(R.id.con_card);
        commonSp = findViewById(R.id.commonSp);
        spHeader =  findViewById(R.id.sp_header);
        spHeaderContent =  findViewById(R.id.sp_header_content);
        spHeaderContent.setVisibility(View.GONE);
        spHeaderContent.setText(getResources().getString(R.string.thank_you_your_confirmation));

        heading = findViewById(R.id.heading);
        info = findViewById(R.id.info);
        selectSecretQuestion = findViewById(R.id.selected_secret_question);
        secretAnswer = findViewById(R.id.secret_answer);
        confirmButton = findViewById(R.id.confirm_button);
        selectedSecretAnswer = findViewById(R.id.selected_secret_answer);
        txnSelectSecretQuestion = findViewById(R.id.select_secret_question);

        // Registers this activity for the answer field, so afterTextChanged controls the confirm
        // button and onTextChanged controls the warning text.
        secretAnswer.addTextChangedListener(this);

        selectSecretQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot password flow shows a fixed question, so no picker there
                if(getType() != null && !getType().equalsIgnoreCase("forgot_password")) {
                    // With no questions loaded, the snackbar's retry action sets
                    // isRetrySecurityQuestion. The picker then opens as soon as the refetched list
                    // arrives, with no second tap.
                    if(questionList != null && questionList.length > 0){
                        showQuestionPicker();
                    }else{
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                if (!SignForgotPasswordActivity.this.getType().equalsIgnoreCase("forgot_password")) {
                                    isRetrySecurityQuestion = true;
                                    progress_bar.setVisibility(View.VISIBLE);
                                    repository.executeRequest("v1/user_security_questions/", SignForgotPasswordActivity.this, repository.apiInterface.getUserSecurityQuestions(ApplicationData.instance.getAccessToken()));
                                }
                            }
                        });
                    }
                }
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.logInfoClick("ForgotPassword","ForgotPassword.SecreteQuestion");
                // Show bottom sheet
                if (bottomSheetFragment.isAdded()) {
                    // The bottom sheet is already showing
                    return;
                }

                // Reuses the single info sheet instance with a fixed message bundle about why a
                // secret question is asked.
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

                Bundle bundle = new Bundle();
                bundle.putString("viewType", "display_message");
                bundle.putString("header", getResources().getString(R.string.why_secret_question));
                bundle.putString("content", getResources().getString(R.string.why_secret_question_content));
                bundle.putInt("icon", R.drawable.ic_connection_error);
                bundle.putInt("headerColor", R.color.adhar_text);
                bundle.putInt("contentColor", R.color.text_55555A);
                bundle.putString("button_text", getResources().getString(R.string.okay));
                bottomSheetFragment.setArguments(bundle);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier warning before sending. The warning only advises; it never
                // blocks the request.
                selectedSecretAnswer.setError("");
                selectedSecretAnswer.setErrorIconDrawable(null);
                if (getType().equalsIgnoreCase("update_bank_details")) {
                    progress_bar.setVisibility(View.VISIBLE);
                    repository.updateBankAccountNumber(SignForgotPasswordActivity.this, buildBankAccountUpdateRequest());
                } else if (getType().equalsIgnoreCase("update_signature")) {
                    progress_bar.setVisibility(View.VISIBLE);
                    repository.updateSignature(SignForgotPasswordActivity.this, buildSignatureUpdateRequest());
                } else if (getType().equalsIgnoreCase("update_pan_card") || getType().equalsIgnoreCase("update_aadhar_card") || getType().equalsIgnoreCase("update_dl_number") || getType().equalsIgnoreCase("update_passport") || getType().equalsIgnoreCase("update_voter_id")) {
                    progress_bar.setVisibility(View.VISIBLE);
                    repository.updateKycDocument(SignForgotPasswordActivity.this, buildKycUpdateRequest());
                } else if (getType().equalsIgnoreCase("forgot_password")) {
                    b_2.logConfirmClick("ForgotPassword.SecreteQuestion");
                    // Step one only stores the answer and relaunches this same activity for
                    // "question_2". It forwards the request id, auth type, question list and
                    // Q1/A1, and finishes so Back does not return to step one. Step two stores A2
                    // and sends all four values in one call to "v2/user_forgot_password/".
                    if (security_question_step != null && security_question_step.equalsIgnoreCase("question_1")) {
                        setSecurityA1(secretAnswer.getText().toString());
                        Intent intentSignForgotPassword = new Intent(SignForgotPasswordActivity.this, SignForgotPasswordActivity.class);
                        intentSignForgotPassword.putExtra("requestId", requestId);
                        intentSignForgotPassword.putExtra("type", SignForgotPasswordActivity.this.getType());
                        intentSignForgotPassword.putExtra("value", SignForgotPasswordActivity.this.getValue());
                        intentSignForgotPassword.putExtra("auth_type", SignForgotPasswordActivity.this.getAuthType());
                        intentSignForgotPassword.putExtra("security_questions", SignForgotPasswordActivity.this.getSecurityQuestionList());
                        intentSignForgotPassword.putExtra("securityQ1", SignForgotPasswordActivity.this.getSecurityQ1());
                        intentSignForgotPassword.putExtra("securityA1", SignForgotPasswordActivity.this.getSecurityA1());
                        intentSignForgotPassword.putExtra("security_question_step", "question_2");
                        SignForgotPasswordActivity.this.startActivity(intentSignForgotPassword);
                        SignForgotPasswordActivity.this.finish();

                    } else {
                        progress_bar.setVisibility(View.VISIBLE);
                        setSecurityA2(secretAnswer.getText().toString());
                        repository.postDynamicUrl(SignForgotPasswordActivity.this,buildForgotPasswordRequest(), "v2/user_forgot_password/");
                    }



                } else if (getType().equalsIgnoreCase("reset_password")) {

                    // Logs the set-password click with the screen name before sending the reset
                    // verification.
                    Bundle bundle=new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME,"ResetPassword");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_SET_PASSWORD_CLICK,bundle);

                    progress_bar.setVisibility(View.VISIBLE);
                    JsonObject resetRequest = buildSecretQuestionVerifyRequest();
                    // The reply comes back under "v1/reset_password", with no trailing slash,
                    // which is the exact string the onError2 branch compares against.
                    repository.executeRequest("v1/reset_password", SignForgotPasswordActivity.this, repository.apiInterface.resetPassword(ApplicationData.instance.getAccessToken(), resetRequest));
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 0 && resultCode == RESULT_OK){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (type.equalsIgnoreCase("forgot_password")) {
            b_2.logScreenExit("ForgotPassword.SecreteQuestion");
            finish();
        } else if (type.equalsIgnoreCase("reset_password")) {
            b_2.logScreenExit("ResetPassword");
            AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_reset_password));
        } else {
            AppUtils.showConfirmationAndFinish(this, getString(R.string.close_session_profile));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (type.equalsIgnoreCase("forgot_password")) {
            b_2.logScreenExit("ForgotPassword.SecreteQuestion");
            finish();
        } else if (type.equalsIgnoreCase("reset_password")) {
            b_2.logScreenExit("ResetPassword");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (AppUtils.hasInvalidCharacters(secretAnswer.getText().toString()) || secretAnswer.getText().toString().contains(" ")) {
            selectedSecretAnswer.setError("Special characters detected, verify if its intentional.");
            selectedSecretAnswer.setErrorIconDrawable(null);
        } else {
            selectedSecretAnswer.setError("");
            selectedSecretAnswer.setErrorIconDrawable(null);
        }
    }

    /**
     * Getters for type, auth type, value and the step-one question/answer, so the anonymous
     * listeners and delayed runnables can read current state through the outer instance.
     */
    public String getType() {
        return type;
    }

    public String getAuthType() {
        return auth_type;
    }

    public String getValue() {
        return value;
    }

    public void setSecurityA1(String security_a1) {
        this.securityA1 = security_a1;
    }

    public void setSecurityA2(String security_a2) {
        this.securityA2 = security_a2;
    }

    public String getSecurityQ1() {
        return securityQ1;
    }

    public String getSecurityA1() {
        return securityA1;
    }

    /**
     * Returns the raw list so it can go into putExtra as a Serializable, letting step two read it
     * back with getSerializableExtra.
     */
    public ArrayList getSecurityQuestionList() {
        return securityQuestonArrayList;
    }

    /**
     * Returns the id stored by onItemText; it stays "" until a question is picked.
     */
    public String getSelectedQuestionId() {
        return seelectedQuestionId;
    }
}
