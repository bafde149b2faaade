/*
 * Runs the sign-up screen. It collects first name, last name, mobile number and terms consent, and
 * validates them on the device. Before sending the sign-up request it makes sure the country list
 * is cached in ApplicationData, fetching it first if it is missing. Results come back through
 * onError2 and failures through onComplete, and both are keyed by the endpoint path string passed
 * as fromWhere. On success the screen opens OTP with the number and country code; a server
 * redirect flag instead sends the user to Login. validateInputs must run before buildSignUpRequest
 * or openEnterAccessCode, because it copies the trimmed field text into name, lastName and phone.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import app.callback4.IndexedTextListener;

import com.talvaren.android.R;
import com.talvaren.android.activity.login.Login;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.TermConditionActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.parsing_pojoUtility.SignupRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.UserProfileResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.textfield.TextInputLayout;

import prefs.PrefKeys;
import prefs.PrefsUtil;

import compat.ColorUtils;

/**
 * Acts as the ApiCallback for every request this screen starts, and as the IndexedTextListener
 * that receives picker selections as index-plus-100 ids.
 */
public class SignUp extends BaseActivity implements ApiCallback, IndexedTextListener {
    private static final String VIEW_TYPE = "viewType";


    TextInputLayout nameErr, lastNameErr;
    EditText nameEt, lastNameEt, phoneEt;
    TextView signIn;
    Button signUp;
    /**
     * name, lastName and phone are filled only by validateInputs; countryCodeId comes from
     * populateCountryList or onItemText and stays null until a country list is loaded.
     */
    String name, lastName, phone, countryCodeId;
    Intent currentIntent;
    String[] Countryarray;
    int wordCount;
    ImageView back;
    TextView navigationText, commonHeader, commonHeaderContent;
    ImageView commonStepIcon, imageLogo;
    ConstraintLayout constraintLayout;
    LinearLayout form;
    /**
     * onItemText applies a selection only while this equals 1; it starts at 0.
     */
    int countryPickerActive = 0;
    boolean accessCodeEnable;
    TextView tvCountryCode;
    com.talvaren.android.common_for_app.FilterBottomSheet2 bottomSheetFragmentSecond;
    private RestRepository repository;
    private AppCompatCheckBox terms_checkBox;
    private TextView tv_tc, mobile_number_header, mobile_number_err;
    private View view_mobile_number;
    private FrameLayout progressBar;
    private boolean isRetrySignUp = false;


    /**
     * Holds the last picked item id; the default 100 corresponds to index 0 of the country list,
     * the same entry populateCountryList preselects.
     */
    int selectedID = 100;

    /**
     * When true, validateInputs still fails short or equal names but does not show the field error
     * text.
     */
    public boolean isApiClear = false;

    /**
     * Shows the message with no trailing error icon; any exception, such as a null layout, is
     * printed and ignored.
     */
    public final void showFieldError(TextInputLayout inputLayout, int stringResId) {
        try {
            inputLayout.setError(getString(stringResId));
            inputLayout.setErrorIconDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this receives successful responses as well; fromWhere selects which
     * response type to cast to, and the overlay is hidden first so every branch leaves the screen
     * interactive.
     */
    @Override
    public final void onError2(Object response, String fromWhere) {
        try {
            progressBar.setVisibility(View.GONE);

            switch (fromWhere) {
                case "v5/sign_up/":


                    UserProfileResponse signUpResponse5 = (UserProfileResponse) response;
                    // Success needs all of these: status true, non-null data, and an error object
                    // whose code equals AppUtils.SUCCESS_CODE, so the success code is read from
                    // the error field.
                    if (signUpResponse5 != null && signUpResponse5.getStatus() && signUpResponse5.getData() != null && (signUpResponse5.getError() != null) && (signUpResponse5.getError().getCode() != null) && (signUpResponse5.getError().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE))) {
                        Toast.makeText(this, "" + signUpResponse5.getMessage(), Toast.LENGTH_SHORT).show();
                        // Keeps the whole response in the shared ApplicationData instance so it is
                        // available after this activity is left.
                        ApplicationData.instance.setSignUpResponse(signUpResponse5);

                        currentIntent = new Intent(SignUp.this, OTP.class);
                        currentIntent.putExtra("from", "signup");
                        if (signUpResponse5.getData().getUserRequestId() != null)
                            currentIntent.putExtra("requested_id", signUpResponse5.getData().getUserRequestId());
                        // The last ten digits are passed on as the mobile number
                        if (phoneEt.getText().toString().length() > 9) {
                            // Example: "9876543210" (length 10) gives substring(0), the whole
                            // string; "919876543210" (length 12) gives substring(2), "9876543210".
                            // The mobile and country_code extras are only added when there are
                            // more than nine characters.
                            currentIntent.putExtra("mobile", phoneEt.getText().toString().substring(phoneEt.getText().toString().length() - 10));
                            currentIntent.putExtra("country_code", tvCountryCode.getText().toString());
                        }
                        startActivity(currentIntent);
                    } else if (signUpResponse5 != null && signUpResponse5.getError() != null && signUpResponse5.getError().getCode() != null) {

                        // Code 30029 gets a generic retry toast instead of the shared error
                        // handler.
                        if (signUpResponse5.getError().getCode().equalsIgnoreCase("30029")) {
                            Toast.makeText(this, getString(R.string.something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.handleErrorCode(this, signUpResponse5.getError().getCode(), 0, signUpResponse5.getMessage());

                            // Only after the error has been handled and the response data asks for
                            // it: Login is opened 1000 ms later on a Handler bound to the current
                            // thread's Looper, and finish() removes this screen from the back
                            // stack.
                            if (signUpResponse5.getData() != null && signUpResponse5.getData().isRedirectToLogin()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Create an Intent to start the new activity
                                        currentIntent = new Intent(SignUp.this, Login.class);
                                        // Start the new activity
                                        startActivity(currentIntent);
                                        // Finish the current activity
                                        finish();
                                    }
                                }, 1000);

                            }
                        }
                    } else {
                        // Reached when the response is null or carries no error code.
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }

                    break;


                case "v1/country/list/":

                    // This branch runs when a sign-up click found no cached country list, so after
                    // caching and populating it the flow continues straight into the sign-up
                    // request, using the fields validateInputs already captured.
                    CountryListResponse response1 = (CountryListResponse) response;
                    if (response1 != null && response1.getStatus() && response1.getData() != null) {

                        ApplicationData.instance.setCountryList(response1);

                        populateCountryList();

                        progressBar.setVisibility(View.VISIBLE);
                        repository.executeRequest("v5/sign_up/", this, repository.apiInterface.signUp(ApplicationData.instance.getLanguageText(), buildSignUpRequest()));
                    } else {
                        // The Retry action fetches the countries again, and a good answer lands
                        // back in this case and resumes sign-up.
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                getRepository(SignUp.this).getCountries(SignUp.this);
                            }
                        });
                    }
                    break;

                case "v1/generate_lead/":
                    // Both outcomes open the access-code screen, so the status only decides which
                    // branch runs.
                    SignUpResponse eligibleCountryResponse3 = (SignUpResponse) response;
                    if (eligibleCountryResponse3 != null && eligibleCountryResponse3.getStatus()) {
                        openEnterAccessCode();
                    } else {
                        openEnterAccessCode();
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives failures as a message string; the network case is recognised only by this exact
     * text, compared ignoring case.
     */
    @Override
    public final void onComplete(String message, String fromWhere) {
        try {
            progressBar.setVisibility(View.GONE);

            if(message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, message);
            }else if(fromWhere.equalsIgnoreCase("v1/country/list/")){
                // A failed country-list fetch gets the same Retry snackbar as a bad country-list
                // response in onError2.
                AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), getString(R.string.something_wrong), getString(R.string.retry), new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        progressBar.setVisibility(View.VISIBLE);
                        getRepository(SignUp.this).getCountries(SignUp.this);
                    }
                });
            }
            else {
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, message);
            }

            // For generate_lead, any failure other than the network message still moves on to the
            // access-code screen.
            if (fromWhere.equalsIgnoreCase("v1/generate_lead/") && !message.equalsIgnoreCase("Check your internet connection")) {
                if(message.equalsIgnoreCase("Check your internet connection")) {
                    AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, message);
                }else {
                    openEnterAccessCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors return private views and the repository of a given instance to code
     * that holds only a SignUp reference.
     */
    public static TextView getMobileNumberErr(SignUp signUp) {
        return signUp.mobile_number_err;
    }

    public static TextView getMobileNumberHeader(SignUp signUp) {
        return signUp.mobile_number_header;
    }

    public static View getViewMobileNumber(SignUp signUp) {
        return signUp.view_mobile_number;
    }

    public static FrameLayout getProgressBar(SignUp signUp) {
        return signUp.progressBar;
    }

    public static RestRepository getRepository(SignUp signUp) {
        return signUp.repository;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Logs the exit after the superclass has handled the back press.
        b_2.logScreenExit("onBoarding.signUpScreen");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every setup step after this call is inside one try block, so an exception skips every
        // step after it, including the listener wiring.
        super.onCreate(savedInstanceState);
        try {

            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            setContentView(R.layout.activity_sign_up);
            b_2.logScreenOpen("onBoarding.signUpScreen");

            repository = RestRepository.getInstance();
            // Writes false to IS_FIRST_TIME every time this screen is created.
            PrefsUtil.putPref(SignUp.this, false, PrefKeys.IS_FIRST_TIME);

            tv_tc = findViewById(R.id.tv_tc);
            terms_checkBox = findViewById(R.id.terms_checkBox);
            constraintLayout = findViewById(R.id.root);
            nameErr = findViewById(R.id.f_name_err);
            lastNameErr = findViewById(R.id.lastname_err);
            mobile_number_header = findViewById(R.id.mobile_number_header);
            mobile_number_err = findViewById(R.id.mobile_number_err);
            view_mobile_number = findViewById(R.id.view_mobile_number);
            nameEt = findViewById(R.id.f_name);
            lastNameEt = findViewById(R.id.lastname_et);
            phoneEt = findViewById(R.id.phone);
            signUp = findViewById(R.id.sign_up);
            signIn = findViewById(R.id.sign);
            tvCountryCode = findViewById(R.id.tvCountryCode);
            commonStepIcon = findViewById(R.id.common_step_icon);
            commonHeader = findViewById(R.id.common_header);
            commonHeaderContent = findViewById(R.id.common_header_content);
            imageLogo = findViewById(R.id.image_logo);
            navigationText = findViewById(R.id.navigation_text);
            back = findViewById(R.id.back);
            progressBar = findViewById(R.id.progress_overlay);
            form = findViewById(R.id.form);

            // Prefills the country code only when a non-empty list is already cached; otherwise
            // the text stays as the layout sets it and countryCodeId stays null until the list
            // arrives.
            if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null && ApplicationData.instance.getCountryList().getData().size() > 0) {

                populateCountryList();

            }

            imageLogo.setVisibility(View.VISIBLE);
            commonStepIcon.setVisibility(View.GONE);
            navigationText.setVisibility(View.GONE);
            back.setVisibility(View.GONE);

            imageLogo.setImageResource(R.drawable.ic_signup_pattern);

            commonHeader.setText(getString(R.string.signup_header));
            commonHeaderContent.setText(R.string.signup_content);


            // setPadding takes raw pixels, so the 70 top padding varies in physical size across
            // screen densities.
            commonHeader.setPadding(0, 70, 0, 0);

            commonHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

            signUp.setText(getResources().getString(R.string.send_me_otp));

            signUp.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    b_2.logNextClick("onBoarding.signUpScreen", "Signup");

                    // validateInputs also stores the trimmed text that buildSignUpRequest
                    // serializes, so it must come before either request path below.
                    if (validateInputs()) {
                        // The country list is needed before signing up; fetch it first if missing
                        if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null && ApplicationData.instance.getCountryList().getData().size() > 0) {
                            progressBar.setVisibility(View.VISIBLE);
                            // The overlay is shown before each request, and the callbacks hide it
                            // again.
                            repository.executeRequest("v5/sign_up/", SignUp.this, repository.apiInterface.signUp(ApplicationData.instance.getLanguageText(), buildSignUpRequest()));
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            getRepository(SignUp.this).getCountries(SignUp.this);
                        }
                    }

                }
            });
            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    b_2.logSignInClick("onBoarding.signUpScreen");
                    AppUtils.logScreenEvent(SignUp.this, "Sign_in_click", "onBoarding.signUpScreen");
                    Intent intent = new Intent(SignUp.this, Login.class);
                    startActivity(intent);
                    finish();
                }
            });

            SpannableStringBuilder ssb = new SpannableStringBuilder("");
            ssb.append((getString(R.string.i_agree_sign_up_terms2) + " "));
            int len = ssb.length();
            ssb.append((getString(R.string.terms_and_conditions)));
            // The span runs from len, the length of the agreement text plus its space, to the end.
            // Example: a 10-character prefix plus a space gives len 11, and a 20-character terms
            // string then spans 11 to 31, so only the terms words are clickable.
            ssb.setSpan(new TermsSpan(), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod a ClickableSpan inside a TextView receives no clicks.
            tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
            tv_tc.setText(ssb);

            terms_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener only logs; the checked state itself is read at submit time by
                    // validateInputs and buildSignUpRequest.
                    b_2.logTermsCheckClick("onBoarding.signUpScreen", "TermsOfUse");
                }
            });

            // Each watcher gets this activity and can reach its private views through the static
            // accessors above.
            nameEt.addTextChangedListener(new NameTextWatcher(this));
            lastNameEt.addTextChangedListener(new LastNameTextWatcher(this));
            phoneEt.addTextChangedListener(new SignUpFieldWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        b_2.logScreenExit("onBoarding.signUpScreen");

    }

    /**
     * Builds the request body from the fields set by validateInputs and from countryCodeId. The
     * FCM token is added only when present. Gson turns the request object into a tree, which is
     * cast to JsonObject; the cast holds because an object serializes to a JSON object.
     */
    public final com.google.gson.JsonObject buildSignUpRequest() {
        try {
            SignupRequest signUpPojo = new SignupRequest();
            signUpPojo.setFirstName(name);
            signUpPojo.setLastName(lastName);
            signUpPojo.setMobile(phone);
            signUpPojo.setCountryCode(countryCodeId);
            if (ApplicationData.instance.getFcmToken() != null)
                signUpPojo.setFcmToken(ApplicationData.instance.getFcmToken());
            signUpPojo.setDeviceTypeAndroid();
            signUpPojo.setReferralIdEmpty();
            // Sends the checkbox state as read now, which validateInputs has already required to
            // be checked on the click path.
            signUpPojo.setAcceptTAndC(terms_checkBox.isChecked());

            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(signUpPojo);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Runs every check instead of stopping at the first, so several fields can show errors at
     * once, and returns false if any check fails.
     */
    public final boolean validateInputs() {
        try {
            name = nameEt.getText().toString().trim();
            lastName = lastNameEt.getText().toString().trim();
            phone = phoneEt.getText().toString().trim();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        AppUtils.clearInputError(nameErr);
        AppUtils.clearInputError(lastNameErr);

        boolean isValid = true;
        try {
            // Names must be at least two characters after trimming; the last name must also differ
            // from the first name, using a case-sensitive comparison.
            if (name.equals("") || name.length() < 2) {
                if (!isApiClear) {
                    showFieldError(nameErr, R.string.name_err);
                }
                isValid = false;
            }

            if (lastName.equals("") || lastName.length() < 2) {
                if (!isApiClear) {
                    showFieldError(lastNameErr, R.string.last_name_err);
                }
                isValid = false;
            } else if (lastName.equals(name)) {
                if (!isApiClear) {
                    showFieldError(lastNameErr, R.string.first_name_last_name_err);
                }
                isValid = false;
            }

            // The three phone checks share one message view, so a later failing check overwrites
            // the earlier text. Example: "2222222222" ends showing valid_phone_err from the
            // repeated-digit check.
            if (!androidx.media3.common.util.a_2.isTenDigitNumber(phone)) {
                mobile_number_err.setVisibility(View.VISIBLE);
                mobile_number_err.setText(R.string.phone_err);
                // The header and underline turn red only while the phone field has focus;
                // otherwise they are reset to the neutral colours even though the error text
                // shows.
                if (phoneEt.hasFocus()) {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.red));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.red));
                } else {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.text_181636));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.grey));
                }

                isValid = false;
            }
            // Only numbers starting with 6, 7, 8 or 9 get past this check.
            if (phone.startsWith("0") || phone.startsWith("1") || phone.startsWith("2") || phone.startsWith("3") || phone.startsWith("4") || phone.startsWith("5")) {
                mobile_number_err.setVisibility(View.VISIBLE);
                mobile_number_err.setText(R.string.valid_phone_err);
                if (phoneEt.hasFocus()) {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.red));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.red));
                } else {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.text_181636));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.grey));
                }
                isValid = false;
            }

            // Rejects the ten same-digit numbers; "6666666666" passes the leading-digit check but
            // fails here.
            if (phone.equalsIgnoreCase("0000000000") ||
                    phone.equalsIgnoreCase("1111111111") ||
                    phone.equalsIgnoreCase("2222222222") ||
                    phone.equalsIgnoreCase("3333333333") ||
                    phone.equalsIgnoreCase("4444444444") ||
                    phone.equalsIgnoreCase("5555555555") ||
                    phone.equalsIgnoreCase("6666666666") ||
                    phone.equalsIgnoreCase("7777777777") ||
                    phone.equalsIgnoreCase("8888888888") ||
                    phone.equalsIgnoreCase("9999999999")) {
                mobile_number_err.setVisibility(View.VISIBLE);
                mobile_number_err.setText(R.string.valid_phone_err);
                if (phoneEt.hasFocus()) {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.red));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.red));
                } else {
                    mobile_number_header.setTextColor(ColorUtils.getColor(this, R.color.text_181636));
                    view_mobile_number.setBackgroundColor(ColorUtils.getColor(this, R.color.grey));
                }
                isValid = false;
            }

            // The terms toast appears only when every field is valid, so it never appears together
            // with field errors.
            if (isValid) {
                if (!terms_checkBox.isChecked()) {
                    Toast.makeText(this, getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                    isValid = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Passes along the values captured by the last validateInputs call and the current terms
     * state; this screen stays on the back stack.
     */
    public final void openEnterAccessCode() {
        Intent i = new Intent(this, EnterAccessCodeActivity.class);
        i.putExtra("f_name", name);
        i.putExtra("l_name", lastName);
        i.putExtra("phone", phone);
        i.putExtra("countryCodeId", countryCodeId);
        i.putExtra("countryCode", tvCountryCode.getText().toString());
        i.putExtra("checkbox", terms_checkBox.isChecked());

        startActivity(i);
    }

    /**
     * Precondition: the cached list must exist and be non-empty, or get(0) throws and the
     * exception is only printed. Entry 0 becomes the default code and id.
     */
    public final void populateCountryList() {
        try {

            if (ApplicationData.instance.getCountryList().getData().get(0).getCountryPhoneCode() != null)
                tvCountryCode.setText(ApplicationData.instance.getCountryList().getData().get(0).getCountryPhoneCode());
            if (ApplicationData.instance.getCountryList().getData().get(0).getCountryId() != null)
                countryCodeId = ApplicationData.instance.getCountryList().getData().get(0).getCountryId();
            Countryarray = new String[ApplicationData.instance.getCountryList().getData().size()];
            for (int i = 0; i < ApplicationData.instance.getCountryList().getData().size(); i++) {
                // Each label reads "name (phone code)". Example: a name "Alpha" with code "+12"
                // gives "Alpha (+12)". Its index matches the id - 100 mapping in onItemText.
                Countryarray[i] = ApplicationData.instance.getCountryList().getData().get(i).getCountryName() + " (" + ApplicationData.instance.getCountryList().getData().get(i).getCountryPhoneCode() + ")";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps picker ids back to list positions: id 100 is index 0 and id 103 is index 3. An id
     * outside the list throws, which is printed, and the earlier selection is kept.
     */
    @Override
    public final void onItemText(int id, String text) {
        try {
            if (countryPickerActive == 1) {

                selectedID = id;

                // Item ids start at 100
                countryCodeId = ApplicationData.instance.getCountryList().getData().get(id - 100).getCountryId();

                tvCountryCode.setText(ApplicationData.instance.getCountryList().getData().get(id - 100).getCountryPhoneCode());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clickable style for the terms words in tv_tc, placed by onCreate.
     */
    public final class TermsSpan extends ClickableSpan {
        String text = "click1";

        @Override
        public final void onClick(View widget) {
            // Opens the terms screen on top of sign-up without finishing it, so the user comes
            // back to the filled form.
            b_2.logTermsClick("onBoarding.signUpScreen", "TermsOfUse");
            Intent faqIntent = new Intent(SignUp.this, TermConditionActivity.class);
            startActivity(faqIntent);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // Removes the underline that ClickableSpan draws by default and applies the link
            // colour.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }
    }
}
