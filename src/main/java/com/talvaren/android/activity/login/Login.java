/*
 * Lets a user sign in with a phone number or an email address plus a password, chosen by a tabbed
 * pager, and then opens the OTP screen. On a login click, isInputValid checks the fields of the
 * selected tab. If a country list is already cached in ApplicationData, the request from
 * buildLoginRequest is sent at once; otherwise the country list is fetched first, and onError2
 * sends the login when that list arrives. RestRepository reports back through ApiCallback:
 * onError2 receives parsed responses for both calls, whether they succeed or not, and onComplete
 * receives failure messages. The selected tab position decides which pair of credential fields is
 * validated, sent and passed on.
 */
package com.talvaren.android.activity.login;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.request.LoginRequest;
import app.request.RequestEnvelope;

import com.talvaren.android.R;
import com.talvaren.android.activity.forgot_password.RegisteredNumberEmail;
import com.talvaren.android.activity.login.biometric.BiometricLoginHelper;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ChooseLanguageBottomSheet;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.login.LoginPagerAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AuthResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CountryListResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.SessionAuthenticator;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public class Login extends BaseActivity implements ApiCallback {

    int counter = 0;

    ConstraintLayout form;
    Button next, login;
    CheckBox rememberMe;
    /**
     * Copied from the remember-me checkbox only at the moment a login succeeds, and passed to the
     * OTP screen.
     */
    boolean remember;
    FilterBottomSheet2 bottomSheetFragment;
    ImageView back;
    ImageView iv_language;
    ImageView stepIcon;
    ImageView imageLogo;
    TextView header;
    TextView content;
    TextView navigationText;
    TextView forgot;
    TextView signUp;
    private TabLayout tabLayoutLogin;
    private String[] countryListArray;
    private RestRepository repository;
    public Login() {
        this.bottomSheetFragment = new FilterBottomSheet2();
    }
    private WrappingViewPagerDashboard viewPagerLogin;
    private LoginPagerAdapter loginTabAdapter;
    /**
     * Credential pairs read by isInputValid, buildLoginRequest and onError2: userId and password
     * belong to tab 0, and userIdEmail and passwordEmail belong to the other tab.
     */
    String userId;
    String password;
    String userIdEmail;
    String passwordEmail;
    String countryCodeId;


    /**
     * Full-screen overlay shown while a request is in flight; each ApiCallback method hides it
     * first.
     */
    FrameLayout progressBar;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code of the device-credential check. Any other
        // result or request code ends in the failure toast.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Once the device credential is confirmed, OTP opens with only a "login" extra, unlike
            // the password path in onError2, which sends "from", "username" and other extras.
            Intent pin = new Intent(this, OTP.class);
            pin.putExtra("login", "login");
            startActivity(pin);
            return;
        }
        Toast.makeText(this, "Failure: Unable to verify user's identity", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        androidx.datastore.preferences.b_2.logScreenExit("Login");
        String str = AppUtils.BIOMETRIC_VALUE;
        try {
            // After default back handling, the home screen is started in a new task and this
            // activity is finished, so backing out leaves the app instead of showing an earlier
            // screen.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        androidx.datastore.preferences.b_2.logScreenOpen("Login");
        AppDateUtils.applyStatusBarColor(Login.this, R.color.dark_blue);

        // The toast shows whenever the "sessionExpired" key is present, whatever its value.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("sessionExpired")) {
            Toast.makeText(this, getString(R.string.session_out), Toast.LENGTH_SHORT).show();
        }

        repository = RestRepository.getInstance();
        // Every creation of this screen clears the stored session and sets IS_FIRST_TIME to false.
        PrefsUtil.clearSession(Login.this);
        PrefsUtil.putPref(Login.this, false, PrefKeys.IS_FIRST_TIME);
        form = findViewById(R.id.form);
        AppDateUtils.applyStatusBarColor(Login.this, R.color.dark_blue);

        iv_language = findViewById(R.id.iv_language);
        // The language picker icon is shown only while no language text is stored.
        if (String.valueOf(PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_TEXT)).equalsIgnoreCase("")) {
            iv_language.setVisibility(View.VISIBLE);
        } else {
            iv_language.setVisibility(View.GONE);
        }

        iv_language.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ChooseLanguageBottomSheet bs_language = new ChooseLanguageBottomSheet();
                bs_language.setCancelable(true);
                bs_language.show(Login.this.getSupportFragmentManager(), bs_language.getTag());
            }
        });


        login = findViewById(R.id.login);
        forgot = findViewById(R.id.forgot);
        signUp = findViewById(R.id.sign_up);


        back = findViewById(R.id.back);
        stepIcon = findViewById(R.id.common_step_icon);
        imageLogo = findViewById(R.id.image_logo);
        header = findViewById(R.id.common_header);
        content = findViewById(R.id.common_header_content);
        navigationText = findViewById(R.id.navigation_text);
        next = findViewById(R.id.next);
        rememberMe = findViewById(R.id.password_validation_checkBox1);
        progressBar = findViewById(R.id.progress_overlay);
        // The shared header layout is adapted for this screen: back, step icon and navigation text
        // are hidden, and the login texts and logo are set.
        back.setVisibility(View.GONE);
        stepIcon.setVisibility(View.GONE);

        navigationText.setVisibility(View.GONE);
        header.setText(getString(R.string.login_header));
        header.setTextSize(24.0f);
        // setPadding takes pixels, so the header gets a 65 px top gap whatever the screen density.
        header.setPadding(0, 65, 0, 0);
        content.setText(getString(R.string.login_content));
        imageLogo.setVisibility(View.VISIBLE);
        imageLogo.setImageResource(R.drawable.ic_signup_pattern);

        login.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logNextClick("Login", "LoginOTP");
                // Valid input leads to a network call. Invalid input instead asks the current
                // tab's fragment to run its own input validation.
                if (isInputValid()) {

                    // The login request needs a country code, so the country list is fetched first when missing.
                    if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null &&
                            ApplicationData.instance.getCountryList().getData().size() > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        // The login response comes back to onError2 under the name "v5/login/".
                        getRepository().login(Login.this, buildLoginRequest());
                    } else {

                        progressBar.setVisibility(View.VISIBLE);
                        // The country list response comes back to onError2 under
                        // "v1/country/list/", and that case sends the login; failures arrive in
                        // onComplete.
                        getRepository().getCountries(Login.this);
                    }


                } else {
                    // The null checks cover a click before the adapter or its current fragment
                    // exists.
                    if (getLoginTabAdapter() != null && getLoginTabAdapter().getCurrentFragment() != null) {
                        getLoginTabAdapter().getCurrentFragment().validateInputs();
                    }
                }
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Login");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_FORGOT_PASSWORD_CLICK, bundle);

                Intent intent = new Intent(Login.this, RegisteredNumberEmail.class);
                intent.putExtra("type", "forgot_password");
                startActivity(intent);
            }
        });
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    androidx.datastore.preferences.b_2.logSignUpClick("Login");
                    AppUtils.logScreenEvent(Login.this, "Sign_up_click", "Login");
                    startActivity(new Intent(Login.this, OnboardingMainActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The checkbox state is not stored here; onError2 reads isChecked when a login succeeds.
        rememberMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                androidx.datastore.preferences.b_2.logTermsCheckClick("Login", "RememberMe");

            }
        });


        SpannableString content = new SpannableString(getString(R.string.login_bottom));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Above Android Q (API 29) BiometricLoginHelper shows the prompt. Older versions
                // ask for the device PIN, pattern or password through KeyguardManager with request
                // code 1, and onActivityResult handles that result.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    BiometricLoginHelper obj = new BiometricLoginHelper();
                    obj.showBiometricPrompt(getApplicationContext(), Login.this, "");
                } else {
                    KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                    // isKeyguardSecure is false when the device has no screen lock, so there is no
                    // credential to confirm.
                    if (km.isKeyguardSecure()) {
                        Intent i = km.createConfirmDeviceCredentialIntent("Authentication required", "password");
                        startActivityForResult(i, 1);
                    } else
                        Toast.makeText(Login.this, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The span is drawn without an underline and in the text_0461E5 color.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.text_0461E5));
            }
        };

        tabLayoutLogin = findViewById(R.id.tabLayoutBottomSheet);
        viewPagerLogin = findViewById(R.id.viewPagerBottomSheet);
        // Pages up to two positions away from the current one stay attached, so tab fragments are
        // not rebuilt when the user switches tabs.
        viewPagerLogin.setOffscreenPageLimit(2);
        loginTabAdapter = new LoginPagerAdapter(this, getSupportFragmentManager(), getTabCallback());
        viewPagerLogin.setAdapter(loginTabAdapter);


        // setupWithViewPager builds the tabs from the adapter's pages; the extra listener reacts
        // to each selection.
        tabLayoutLogin.setupWithViewPager(viewPagerLogin);
        tabLayoutLogin.addOnTabSelectedListener(getTabListener());


    }


    private LoginEventsListener getTabCallback() {
        return new LoginTabCallback(this);
    }

    private TabLayout.OnTabSelectedListener getTabListener() {
        return new LoginTabSelectedListener(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        androidx.datastore.preferences.b_2.logScreenExit("Login");

    }

    public boolean isInputValid() {
        if (tabLayoutLogin.getSelectedTabPosition() == 0) {
            if (userId != null && !userId.isEmpty()) {
                if (password != null && !password.isEmpty()) {
                    return true;
                }
            }

        } else {
            if (userIdEmail != null && !userIdEmail.isEmpty()) {
                if (Patterns.EMAIL_ADDRESS.matcher(userIdEmail).matches()) {
                    if (passwordEmail != null && !passwordEmail.isEmpty()) {
                        return true;
                    }
                }

            }
        }


        return false;
    }


    /**
     * The country code is taken from the first entry of the cached country list, or set to "" when
     * there is no list or data. The selected tab picks the username, password and authType,
     * "phone" or "email", and that identifier is also set as a Crashlytics custom key.
     */
    public JsonObject buildLoginRequest() {

        RequestEnvelope requestEnvelope = new RequestEnvelope();
        LoginRequest loginRequest = new LoginRequest();
        if (ApplicationData.instance.getCountryList() != null && ApplicationData.instance.getCountryList().getData() != null) {
            loginRequest.setCountryCode(ApplicationData.instance.getCountryList().getData().get(0).getCountryCode());
        } else {
            loginRequest.setCountryCode("");
        }
        if (tabLayoutLogin.getSelectedTabPosition() == 0) {
            loginRequest.setUsername(userId);
            loginRequest.setPassword(password);
            loginRequest.setAuthType("phone");
            FirebaseCrashlytics.getInstance().setCustomKey("phone", userId);
        } else {
            loginRequest.setUsername(userIdEmail);
            loginRequest.setPassword(passwordEmail);
            loginRequest.setAuthType("email");
            FirebaseCrashlytics.getInstance().setCustomKey("email", userIdEmail);
        }
        requestEnvelope.setRequestData(loginRequest);
        // The envelope is kept in ApplicationData as the sign-in request before Gson converts it
        // to a JSON tree; the cast holds because an object bean serializes to a JSON object.
        ApplicationData.instance.setSignInRequest(requestEnvelope);

        Gson gson = new Gson();
        JsonObject jsonObject = (JsonObject) gson.toJsonTree(requestEnvelope);

        return jsonObject;
    }

    private LoginPagerAdapter getLoginTabAdapter() {
        return loginTabAdapter;
    }

    private RestRepository getRepository() {
        return repository;
    }

    /**
     * Receives the parsed response of each call, whether it succeeded or not, and apiName chooses
     * the case. Other names only hide the overlay. Any exception, including a response of an
     * unexpected type, ends in the generic error.
     */
    @Override
    public void onError2(Object response, String apiName) {
        try {
            progressBar.setVisibility(View.GONE);

            switch (apiName) {
                case "v5/login/":
                    AuthResponse authResponse = null;
                    authResponse = (AuthResponse) response;
                    // Success needs all of these: isSuccess, data and meta present, and a meta
                    // code equal to SUCCESS_CODE ignoring case. Missing any one leads to the error
                    // branch.
                    if (authResponse != null && authResponse.isSuccess() && authResponse.getData() != null && authResponse.getMeta() != null &&
                            authResponse.getMeta().getCode() != null && authResponse.getMeta().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                        if (rememberMe.isChecked()) {
                            remember = true;
                        } else {
                            remember = false;
                        }
                        // The shared expired-session flag is reset now that a login has gone
                        // through.
                        SessionAuthenticator.isSessionExpired = false;
                        Intent intent = new Intent(this, OTP.class);
                        intent.putExtra("remember", remember);
                        intent.putExtra("from", "login");
                        if (authResponse.getData().getDisplayName() != null) {
                            intent.putExtra("displayname", authResponse.getData().getDisplayName());
                        }

                        // The username extra comes from the same tab as the request that was sent.
                        if (tabLayoutLogin.getSelectedTabPosition() == 0) {

                            intent.putExtra("username", userId);
                        } else {
                            intent.putExtra("username", userIdEmail);
                        }
                        if (authResponse.getData().getRequestedId() != null) {
                            intent.putExtra("requested_id", authResponse.getData().getRequestedId());
                        }
                        // This activity's launch data URI is passed on to OTP unchanged.
                        intent.setData(getIntent().getData());
                        startActivity(intent);
                        // The fields are cleared after OTP starts, so returning to this screen
                        // shows an empty form.
                        if (getLoginTabAdapter() != null && getLoginTabAdapter().getCurrentFragment() != null) {
                            getLoginTabAdapter().getCurrentFragment().clearFields();
                        }

                    } else {
                        if (authResponse != null && authResponse.getMeta() != null && authResponse.getMeta().getCode() != null) {
                            // Code "30029" gets a generic toast, and any other code goes to
                            // handleErrorCode with the server message. A response with no meta or
                            // code falls to SOMETHING_ERROR_CODE.
                            if (authResponse.getMeta().getCode().equalsIgnoreCase("30029")) {
                                Toast.makeText(this, getString(R.string.something_wrong_please_try_again), Toast.LENGTH_SHORT).show();
                            } else {
                                AppUtils.handleErrorCode(this, authResponse.getMeta().getCode(), 0, authResponse.getMessage());
                            }
                        } else {
                            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }

                    }

                    break;

                case "v1/country/list/":
                    CountryListResponse countryListResponse = (CountryListResponse) response;
                    // The list is cached only when the call succeeded and returned data; then the
                    // login is sent at once. Otherwise the snackbar's retry fetches the list
                    // again, and its response comes back to this case.
                    if (countryListResponse != null && countryListResponse.isSuccess() && countryListResponse.getData() != null) {
                        ApplicationData.instance.setCountryList(countryListResponse);
                        progressBar.setVisibility(View.VISIBLE);
                        getRepository().login(this, buildLoginRequest());
                    } else {
                        AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), Login.this.getString(R.string.something_wrong), Login.this.getString(R.string.retry), new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                progressBar.setVisibility(View.VISIBLE);
                                getRepository().getCountries(Login.this);
                            }
                        });
                    }
                    break;


            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }


    }

    @Override
    public void onComplete(String message, String webServiceName) {
        // The exact message "Check your internet connection", compared ignoring case, maps to the
        // network error code. Other country-list failures offer a retry snackbar. Everything else
        // shows the generic error with the message.
        progressBar.setVisibility(View.GONE);
        if (message.equalsIgnoreCase("Check your internet connection")) {
            AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, message);
        } else if (webServiceName.equalsIgnoreCase("v1/country/list/")) {
            AppUtils.showSnackbarWithAction(findViewById(android.R.id.content), Login.this.getString(R.string.something_wrong), Login.this.getString(R.string.retry), new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    progressBar.setVisibility(View.VISIBLE);
                    getRepository().getCountries(Login.this);
                }
            });

        } else {
            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, message);
        }
    }

}
