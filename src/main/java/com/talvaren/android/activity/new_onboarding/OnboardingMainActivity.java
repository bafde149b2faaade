/*
 * Runs the whole onboarding flow in one activity by adding fragments to a single container and
 * moving a progress bar and three step markers along with them. onCreate reads flags from the
 * launch intent and then calls routeToNextScreen. That method checks the shared user-config
 * response and deep-link state held in ApplicationData, picks a screen tag, and passes it to
 * navigateToScreen. navigateToScreen turns each tag into a fragment, a progress value and, for
 * most tags, a cleared back stack before showFragment adds the fragment. The static
 * isStepCompleted and markStepCompleted methods read and change the signup-step statuses inside
 * that shared response, so routing only moves forward once a step has been marked there before
 * routeToNextScreen runs again.
 */
package com.talvaren.android.activity.new_onboarding;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.content.res.g_2;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.AuthorizationSuccessBottomSheet;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.SignUpSkipBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.AadhaarVerificationFragment;
import com.talvaren.android.activity.new_onboarding.kyc.GoogleEmailVerifyFragment;
import com.talvaren.android.activity.new_onboarding.kyc.KycDoneFragment;
import com.talvaren.android.activity.new_onboarding.kyc.KycOtpFragment;
import com.talvaren.android.activity.new_onboarding.kyc.PanVerificationFragment;
import com.talvaren.android.activity.new_onboarding.kyc.QuickKycFragment;
import com.talvaren.android.activity.new_onboarding.kyc.BankConfirmationDialog;
import com.talvaren.android.activity.new_onboarding.kyc.VerifyEmailFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.AccountReviewFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.AuthorizationConsentFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.GuardianDetailsFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.HoldOnFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.NomineeAddressFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.NomineeDetailsFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.NomineeDetailsFragment2;
import com.talvaren.android.activity.new_onboarding.setup_account.PremierExperienceFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.QuickSetupAccountFragment;
import com.talvaren.android.activity.new_onboarding.setup_account.SomethingWentWrongFragment;
import com.talvaren.android.activity.new_onboarding.setup_account_ntb.AddressDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signin.ConfirmationCardFragment;
import com.talvaren.android.activity.new_onboarding.signup.ConfirmOtpFragment;
import com.talvaren.android.activity.new_onboarding.signup.ConfirmPassCodeFragment;
import com.talvaren.android.activity.new_onboarding.signup.DistributorSignUpFragment;
import com.talvaren.android.activity.new_onboarding.signup.EnableBiometricFragment;
import com.talvaren.android.activity.new_onboarding.signup.OtherDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signup.PersonalDetailsFragment;
import com.talvaren.android.activity.new_onboarding.signup.SetPasscodeFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpCountryFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpDoneFragment;
import com.talvaren.android.activity.new_onboarding.signup.SignUpNameFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;

import app.model.ApiResponse;

import app.binding.ProgressStepsBinding;

import prefs.PrefKeys;
import prefs.PrefsUtil;

/**
 * Each override forwards results, permissions and back presses to whichever fragment sits in
 * R.id.fragmentContainer, and lifecycle callbacks toggle the shared onboarding-running flag.
 */
public class OnboardingMainActivity extends BaseActivity {

    /**
     * Inflated in onCreate before any routing, because navigateToScreen and updateStepIndicators
     * write to its progress bar, icons and labels.
     */
    private ProgressStepsBinding binding;
    /**
     * isKycDone only becomes true in the "kyc_done_screen" and "quick_setup_screen" cases and is
     * never set back to false, so once set, the third step marker stays current for the life of
     * the activity.
     */
    private boolean isKycDone = false, isFromEmailDeepLink = false;
    /**
     * Only DASHBOARD is compared in this class: onBackPressed matches it against redirectFrom,
     * ignoring case.
     */
    public static String AFTER_LOGIN="after_login",DASHBOARD="dashboard";
    /**
     * Stays empty unless the launch intent carries "redirectFrom"; other code reads it through the
     * static getRedirectFrom.
     */
    private String redirectFrom = "";
    protected String updatedId;
    /**
     * Unlike hasToDisplayConfirmation, this flag is not cleared after use, so every
     * routeToNextScreen call while it is set goes back to the PAN screen with the flag passed in
     * the bundle.
     */
    private boolean isResubmit = false;
    /**
     * Used once: routeToNextScreen clears it before showing the confirmation card, so later
     * routing calls follow the normal step order.
     */
    private boolean hasToDisplayConfirmation = false;
    private boolean isFromETB=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated with no parent and attachToRoot false, and its root then becomes
        // the content view, so the binding exists before routeToNextScreen runs below.
        binding = (ProgressStepsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_onboarding_main, null, false, DataBindingUtil.getDefaultComponent());
        setContentView(binding.getRoot());
        try {
            // Each extra is read only when present, so a missing key keeps the field's default;
            // isFromETB is read directly with false as its fallback.
            if (getIntent() != null) {
                if (getIntent().hasExtra("isFromEmailDeepLink")) {
                    isFromEmailDeepLink = getIntent().getBooleanExtra("isFromEmailDeepLink", false);
                }
                if (getIntent().hasExtra("isResubmit")) {
                    isResubmit = getIntent().getBooleanExtra("isResubmit", false);
                }
                if (getIntent().hasExtra("hasToDisplayConfirmation")) {
                    hasToDisplayConfirmation = getIntent().getBooleanExtra("hasToDisplayConfirmation", false);
                }
                if (getIntent().hasExtra("redirectFrom")) {
                    redirectFrom = getIntent().getStringExtra("redirectFrom");
                }
                isFromETB=getIntent().getBooleanExtra("isFromETB",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opening onboarding writes false to the IS_FIRST_TIME preference.
        PrefsUtil.putPref(OnboardingMainActivity.this, false, PrefKeys.IS_FIRST_TIME);
        try {
            // The first routing passes fromBioMetric false, so the biometric screen is offered
            // whenever the config's biometric value is null or false.
            routeToNextScreen(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Set true here and false in onDestroy; if ApplicationData.instance is null, the
            // exception is caught and only logged.
            ApplicationData.instance.setOnBoardingRunning(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // findFragmentById returns null when the container is empty, and the resulting
            // NullPointerException is caught, so the result is dropped without a crash.
            getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Permission results go to the current container fragment in the same way, with the
            // same null handling as onActivityResult.
            getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        try {
            // More than one entry means an earlier screen is still stacked, so a single pop
            // returns to it; with one entry, popping would empty the container, so an exit sheet
            // is shown instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {

                // After signup, the back press opens BankConfirmationDialog, whose callback
                // decides where to exit to; before signup, SignUpSkipBottomSheet is shown with no
                // callback from here.
                if (DashboardNavigator.isSignupComplete()) {

                    BankConfirmationDialog skipInfoBottomSheet = new BankConfirmationDialog(() -> {
                        // When launched with redirectFrom equal to "dashboard" in any case, the
                        // activity finishes with RESULT_CANCELED so its caller takes over; any
                        // other value starts a home screen instead.
                        if (getRedirectFrom(OnboardingMainActivity.this)!=null &&
                                !getRedirectFrom(OnboardingMainActivity.this).isEmpty() && getRedirectFrom(OnboardingMainActivity.this).equalsIgnoreCase(DASHBOARD)) {
                            setResult(RESULT_CANCELED, new Intent());
                            finish();

                        } else {
                            // The remote-config flag picks FlutterSdkEntryMiniModuleActivity with
                            // route "home_dashboard" or CommonOnBoardingActivity. Both receive
                            // this activity's launch intent as "component_name" and
                            // NEW_TASK|CLEAR_TASK, so the onboarding task is removed.
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(OnboardingMainActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(OnboardingMainActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    });
                    if (skipInfoBottomSheet.isAdded()) {
                        // Don't show again
                        return;
                    } else {
                        // Set it true to hold it not to show again
                        skipInfoBottomSheet.setCancelable(true);
                        skipInfoBottomSheet.show(getSupportFragmentManager(), skipInfoBottomSheet.getTag());
                    }
                } else {
                    SignUpSkipBottomSheet signUpSkipBottomSheet = new SignUpSkipBottomSheet();
                    signUpSkipBottomSheet.show(getSupportFragmentManager(), signUpSkipBottomSheet.getTag());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unknown tags match no case, so only the step markers are refreshed and no fragment is shown;
     * a null TAG throws in the switch and is caught. The Bundle is passed to the fragment
     * unchanged as its arguments.
     */
    public final void navigateToScreen(String TAG, Bundle data) {
        try {
            // Markers are refreshed before the switch, so a flag set inside a case only shows on
            // the next call. For example, the first "kyc_done_screen" visit after signup still
            // paints KYC as current, not complete.
            updateStepIndicators();
            // Cases that call clearBackStack leave the new screen as the only entry, so Back shows
            // an exit sheet. Cases without it (sign_up, sign_up_country, confirm_passcode,
            // other_nominee, guardian, other_guardian, something_went_wrong) stack on top, so Back
            // returns to the previous screen.
            switch (TAG) {
                case "sign_up_screen":
                    // Progress values mostly rise in steps of 4 from 4 to 98 along the signup, KYC
                    // and account-setup order.
                    binding.seekProgress.setProgress(4);
                    SignUpNameFragment signUpNameFragment = new SignUpNameFragment();
                    signUpNameFragment.setArguments(data);
                    showFragment(signUpNameFragment);
                    break;
                case "sign_up_country_screen":
                    binding.seekProgress.setProgress(8);
                    SignUpCountryFragment signUpCountryFragment = new SignUpCountryFragment();
                    signUpCountryFragment.setArguments(data);
                    showFragment(signUpCountryFragment);
                    break;
                case "confirm_otp_screen":
                    binding.seekProgress.setProgress(12);
                    // Clearing comes before showFragment, so the new screen's own transaction is
                    // not among the entries popped.
                    clearBackStack();
                    ConfirmOtpFragment confirmOtpFragment = new ConfirmOtpFragment();
                    confirmOtpFragment.setArguments(data);
                    showFragment(confirmOtpFragment);
                    break;
                case "distributor_sign_up_screen":
                    clearBackStack();
                    binding.seekProgress.setProgress(12);
                    DistributorSignUpFragment distributorSignUpFragment = new DistributorSignUpFragment();
                    distributorSignUpFragment.setArguments(data);
                    showFragment(distributorSignUpFragment);
                    break;
                case "set_passcode_screen":
                    // The keyboard is hidden before each passcode or biometric screen so that a
                    // keyboard opened on a previous text field does not stay open over it.
                    AppUtils.hideKeyboard(OnboardingMainActivity.this);
                    binding.seekProgress.setProgress(24);
                    clearBackStack();
                    SetPasscodeFragment setPasscodeFragment = new SetPasscodeFragment();
                    setPasscodeFragment.setArguments(data);
                    showFragment(setPasscodeFragment);
                    break;
                case "confirm_passcode_screen":
                    AppUtils.hideKeyboard(OnboardingMainActivity.this);
                    binding.seekProgress.setProgress(28);
                    ConfirmPassCodeFragment confirmPassCodeFragment = new ConfirmPassCodeFragment();
                    confirmPassCodeFragment.setArguments(data);
                    showFragment(confirmPassCodeFragment);
                    break;
                case "enable_bio_metric_screen":
                    AppUtils.hideKeyboard(OnboardingMainActivity.this);
                    binding.seekProgress.setProgress(32);
                    clearBackStack();
                    EnableBiometricFragment enableBiometricFragment = new EnableBiometricFragment();
                    enableBiometricFragment.setArguments(data);
                    showFragment(enableBiometricFragment);
                    break;
                case "personal_details_screen":
                    binding.seekProgress.setProgress(36);
                    clearBackStack();
                    PersonalDetailsFragment personalDetailsFragment = new PersonalDetailsFragment();
                    personalDetailsFragment.setArguments(data);
                    showFragment(personalDetailsFragment);
                    break;
                case "other_details_screen":
                    binding.seekProgress.setProgress(40);
                    clearBackStack();
                    OtherDetailsFragment otherDetailsFragment = new OtherDetailsFragment();
                    otherDetailsFragment.setArguments(data);
                    showFragment(otherDetailsFragment);
                    break;
                case "verify_email_screen":
                    binding.seekProgress.setProgress(44);
                    clearBackStack();
                    // The signup package's VerifyEmailFragment is written out in full because the
                    // simple name is imported from the kyc package, which
                    // "verify_email_enter_screen" uses.
                    com.talvaren.android.activity.new_onboarding.signup.VerifyEmailFragment emailVerificationFragment = new com.talvaren.android.activity.new_onboarding.signup.VerifyEmailFragment();
                    emailVerificationFragment.setArguments(data);
                    showFragment(emailVerificationFragment);
                    break;
                case "sign_up_complete_screen":
                    binding.seekProgress.setProgress(48);
                    clearBackStack();
                    SignUpDoneFragment signUpDoneFragment = new SignUpDoneFragment();
                    signUpDoneFragment.setArguments(data);
                    showFragment(signUpDoneFragment);
                    break;
                case "quick_kyc_screen":
                    binding.seekProgress.setProgress(52);
                    clearBackStack();
                    QuickKycFragment quickKycFragment = new QuickKycFragment();
                    quickKycFragment.setArguments(data);
                    showFragment(quickKycFragment);
                    break;
                case "pan_verification_screen":
                    binding.seekProgress.setProgress(56);
                    clearBackStack();
                    PanVerificationFragment panVerificationFragment = new PanVerificationFragment();
                    panVerificationFragment.setArguments(data);
                    showFragment(panVerificationFragment);
                    break;
                case "aadhaar_verification_screen":
                    binding.seekProgress.setProgress(60);
                    clearBackStack();
                    AadhaarVerificationFragment aadhaarVerificationFragment = new AadhaarVerificationFragment();
                    aadhaarVerificationFragment.setArguments(data);
                    showFragment(aadhaarVerificationFragment);
                    break;
                case "aadhaar_otp_screen":
                    binding.seekProgress.setProgress(64);
                    clearBackStack();
                    KycOtpFragment kycOtpFragment = new KycOtpFragment();
                    kycOtpFragment.setArguments(data);
                    showFragment(kycOtpFragment);
                    break;
                case "kyc_done_screen":
                    isKycDone = true;
                    binding.seekProgress.setProgress(68);
                    clearBackStack();
                    KycDoneFragment kycDoneFragment = new KycDoneFragment();
                    kycDoneFragment.setArguments(data);
                    showFragment(kycDoneFragment);
                    break;
                case "quick_setup_screen":
                    // Entering account setup directly also sets isKycDone, so later navigations
                    // show the KYC step as complete even if "kyc_done_screen" was never shown.
                    isKycDone = true;
                    binding.seekProgress.setProgress(72);
                    clearBackStack();
                    QuickSetupAccountFragment quickSetupAccountFragment = new QuickSetupAccountFragment();
                    quickSetupAccountFragment.setArguments(data);
                    showFragment(quickSetupAccountFragment);
                    break;
                case "premier_experience_screen":
                    binding.seekProgress.setProgress(76);
                    clearBackStack();
                    PremierExperienceFragment premierExperienceFragment = new PremierExperienceFragment();
                    premierExperienceFragment.setArguments(data);
                    showFragment(premierExperienceFragment);
                    break;
                case "address_details_screen":
                    binding.seekProgress.setProgress(80);
                    clearBackStack();
                    AddressDetailsFragment addressDetailsFragment = new AddressDetailsFragment();
                    addressDetailsFragment.setArguments(data);
                    showFragment(addressDetailsFragment);
                    break;
                case "nominee_screen":
                    binding.seekProgress.setProgress(84);
                    clearBackStack();
                    NomineeDetailsFragment2 nomineeDetailsFragment2 = new NomineeDetailsFragment2();
                    nomineeDetailsFragment2.setArguments(data);
                    showFragment(nomineeDetailsFragment2);
                    break;
                case "other_nominee_screen":
                    binding.seekProgress.setProgress(88);
                    // The three nominee and guardian follow-up screens do not clear the stack, so
                    // Back walks back through them to "nominee_screen".
                    NomineeDetailsFragment nomineeDetailsFragment = new NomineeDetailsFragment();
                    nomineeDetailsFragment.setArguments(data);
                    showFragment(nomineeDetailsFragment);
                    break;
                case "guardian_screen":
                    binding.seekProgress.setProgress(92);
                    GuardianDetailsFragment guardianDetailsFragment = new GuardianDetailsFragment();
                    guardianDetailsFragment.setArguments(data);
                    showFragment(guardianDetailsFragment);
                    break;
                case "other_guardian_screen":
                    binding.seekProgress.setProgress(96);
                    NomineeAddressFragment nomineeAddressFragment = new NomineeAddressFragment();
                    nomineeAddressFragment.setArguments(data);
                    showFragment(nomineeAddressFragment);
                    break;
                case "review_all_details_screen":
                    binding.seekProgress.setProgress(98);
                    clearBackStack();
                    AccountReviewFragment accountReviewFragment = new AccountReviewFragment();
                    accountReviewFragment.setArguments(data);
                    showFragment(accountReviewFragment);
                    break;
                case "authorization_consent_screen":
                    // The authorization path uses its own values of 80, 90 and 98, which overlap
                    // the address and nominee values on the same bar.
                    binding.seekProgress.setProgress(80);
                    clearBackStack();
                    AuthorizationConsentFragment authorizationConsentFragment = new AuthorizationConsentFragment();
                    authorizationConsentFragment.setArguments(data);
                    showFragment(authorizationConsentFragment);
                    break;
                case "hold_on_screen":
                    binding.seekProgress.setProgress(90);
                    clearBackStack();
                    HoldOnFragment holdOnFragment = new HoldOnFragment();
                    holdOnFragment.setArguments(data);
                    showFragment(holdOnFragment);
                    break;
                case "authorization_successful_screen":
                    binding.seekProgress.setProgress(98);
                    clearBackStack();
                    // The success bottom sheet is added to the container as an ordinary fragment
                    // through showFragment, not shown as a dialog.
                    AuthorizationSuccessBottomSheet authorizationSuccessBottomSheet = new AuthorizationSuccessBottomSheet();
                    authorizationSuccessBottomSheet.setArguments(data);
                    showFragment(authorizationSuccessBottomSheet);
                    break;
                case "something_went_wrong_screen":
                    // The error screen leaves the progress bar at its last value and keeps the
                    // back stack, so Back returns to the screen that failed.
                    SomethingWentWrongFragment somethingWentWrongFragment = new SomethingWentWrongFragment();
                    somethingWentWrongFragment.setArguments(data);
                    showFragment(somethingWentWrongFragment);
                    break;
                case "confirmation_card_screen":

                    // The same confirmation card appears at 16 while signup is incomplete and at
                    // 48 after it, so the bar matches the flow the user came from.
                    if (!DashboardNavigator.isSignupComplete()) {
                        binding.seekProgress.setProgress(16);
                    } else {
                        binding.seekProgress.setProgress(48);
                    }

                    clearBackStack();
                    ConfirmationCardFragment confirmationCardFragment = new ConfirmationCardFragment();
                    confirmationCardFragment.setArguments(data);
                    showFragment(confirmationCardFragment);
                    break;
                case "verify_email_google_screen":
                    // Both email-verification variants share 52, the same value as
                    // "quick_kyc_screen".
                    binding.seekProgress.setProgress(52);
                    clearBackStack();
                    GoogleEmailVerifyFragment googleEmailVerifyFragment = new GoogleEmailVerifyFragment();
                    googleEmailVerifyFragment.setArguments(data);
                    showFragment(googleEmailVerifyFragment);
                    break;
                case "verify_email_enter_screen":
                    binding.seekProgress.setProgress(52);
                    clearBackStack();
                    VerifyEmailFragment verifyEmailFragment1 = new VerifyEmailFragment();
                    verifyEmailFragment1.setArguments(data);
                    showFragment(verifyEmailFragment1);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Clears the flag set in onResume; it runs after super.onDestroy, and failures are
            // only logged.
            ApplicationData.instance.setOnBoardingRunning(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first matching rule wins: pending deep-link redirections, the confirmation card,
     * resubmission, then the incomplete signup steps in order. After those come the email deep
     * link, the aadhaar deep link and the KYC check, and finally a hand-off to the home screen.
     * With no user-config data at all it starts at the sign-up name screen.
     */
    public final void routeToNextScreen(boolean fromBioMetric) {
        try {
            // Reset on every call; only the aadhaar deep-link branch below sets it true again for
            // the screen it opens.
            ApplicationData.instance.setFromAadhaarDeepLink(false);
            // Each deep-link redirection is used once: the stored value is set to "" before
            // navigating, so the next call falls through to the normal order. Both redirections
            // require the user config to be loaded.
            if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getHasDeeplinkRedirection() != null && ApplicationData.instance.getHasDeeplinkRedirection().equalsIgnoreCase("add_personalInfo")) {
                ApplicationData.instance.setHasDeeplinkRedirection("");
                navigateToScreen("personal_details_screen", new Bundle());
            } else if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getHasDeeplinkRedirection() != null && ApplicationData.instance.getHasDeeplinkRedirection().equalsIgnoreCase("verify_PAN")) {
                ApplicationData.instance.setHasDeeplinkRedirection("");
                navigateToScreen("pan_verification_screen", new Bundle());
            } else if (hasToDisplayConfirmation) {
                hasToDisplayConfirmation = false;
                navigateToScreen("confirmation_card_screen", new Bundle());
            } else if (isResubmit) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isResubmit", isResubmit);
                navigateToScreen("pan_verification_screen", bundle);
            } else if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (!isStepCompleted("setup_passcode")) {
                    navigateToScreen("set_passcode_screen", new Bundle());
                } else if (!fromBioMetric && (ApplicationData.instance.getUserConfigResponse().getData().getBiometric() == null || !ApplicationData.instance.getUserConfigResponse().getData().getBiometric())) {
                    navigateToScreen("enable_bio_metric_screen", new Bundle());
                } else if (!isStepCompleted("signup_profile_complete")) {
                    navigateToScreen("personal_details_screen", new Bundle());
                } else if (!isStepCompleted("personal_details_completed")) {
                    navigateToScreen("other_details_screen", new Bundle());
                } else if (isFromEmailDeepLink && DashboardNavigator.isSignupComplete()) {
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().isEtb()) {
                        navigateToScreen("premier_experience_screen", new Bundle());
                    } else if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && !ApplicationData.instance.getUserConfigResponse().getData().isEtb()) {
                        navigateToScreen("address_details_screen", new Bundle());
                    }
                } else if (ApplicationData.instance.getDeepLinkUrl() != null && ApplicationData.instance.getDeepLinkUrl().toString().contains("aadharVerification") && DashboardNavigator.isKycFlagSet("PAN")) {
                    ApplicationData.instance.setDeepLinkUrl(null);
                    ApplicationData.instance.setFromAadhaarDeepLink(true);
                    Bundle bundle=new Bundle();
                    if (ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData()!=null && ApplicationData.instance.getUserConfigResponse().getData().isEtb()){
                        bundle.putString("screenType","etb_aadhaar_upload");
                        bundle.putString("flowType","ETB");
                    } else{
                        bundle.putString("screenType","aadhaar_upload");
                        bundle.putString("flowType","NTB");
                    }
                    navigateToScreen("aadhaar_verification_screen", bundle);
                } else if (!DashboardNavigator.isKycIncomplete()) {
                    navigateToScreen("quick_kyc_screen", new Bundle());

                } else {
                    // Unlike the back-press exit, no task flags are added here; finish() alone
                    // removes this activity, and the same remote-config flag picks the target.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        startActivity(new Intent(this, FlutterSdkEntryMiniModuleActivity.class)
                                .putExtra("route", "home_dashboard")
                                .putExtra("component_name", getIntent()));
                        finish();
                    } else {
                        startActivity(new Intent(this, CommonOnBoardingActivity.class)
                                .putExtra("component_name", getIntent()));
                        finish();
                    }
                }
            } else {
                navigateToScreen("sign_up_screen", new Bundle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Popping with a null name and the INCLUSIVE flag removes every back-stack entry, which also
     * removes the fragments those add transactions placed in the container.
     */
    public final void clearBackStack() {
        try {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fragments are added, not replaced, so earlier ones stay in the container until their entries
     * are popped. Every screen gets a back-stack entry, which is what onBackPressed counts. A new
     * fragment has no tag yet, so each entry's name is null.
     */
    public final void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment);
            fragmentTransaction.addToBackStack(fragment.getTag());
            // If commit throws, for example after the activity state has been saved, the exception
            // is only logged and the screen does not change.
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the status of the first signup entry whose component equals stepName. It returns
     * false when no entry matches, when the config, its data or its list is missing, or when
     * reading an entry throws.
     */
    public static boolean isStepCompleted(String stepName) {
        try {
            ApiResponse userConfigResult = ApplicationData.instance.getUserConfigResponse();

            if (userConfigResult != null && userConfigResult.getData() != null && userConfigResult.getData().getSignUp() != null) {
                for (int i = 0; i < userConfigResult.getData().getSignUp().size(); i++) {
                    // For example, with [setup_passcode:true, signup_profile_complete:false],
                    // asking for "signup_profile_complete" returns false at index 1.
                    if (userConfigResult.getData().getSignUp().get(i).getSignupComponent().equals(stepName) && userConfigResult.getData().getSignUp().get(i).getStatus()) {
                        return true;
                    } else if (userConfigResult.getData().getSignUp().get(i).getSignupComponent().equals(stepName)) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets status true on every entry matching stepName, duplicates included, inside the shared
     * response. The next isStepCompleted or routeToNextScreen call then sees the step as done;
     * nothing changes when the config or list is missing.
     */
    public static void markStepCompleted(String stepName) {
        try {
            ApiResponse userConfigResult = ApplicationData.instance.getUserConfigResponse();

            if (userConfigResult != null && userConfigResult.getData() != null && userConfigResult.getData().getSignUp() != null) {
                for (int i = 0; i < userConfigResult.getData().getSignUp().size(); i++) {
                    if (userConfigResult.getData().getSignUp().get(i).getSignupComponent().equals(stepName)) {
                        ApplicationData.instance.getUserConfigResponse().getData().getSignUp().get(i).setStatus(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Paints three states based on signup completion and isKycDone. Both Manrope fonts are loaded
     * through g_2.getFont on every call.
     */
    public final void updateStepIndicators() {
        try {
            Typeface mantropeRegular = g_2.getFont(R.font.manrope_regular, OnboardingMainActivity.this);
            Typeface mantropeBold = g_2.getFont(R.font.manrope_bold, OnboardingMainActivity.this);

            // Signup not finished: the first marker is current and bold, the other two unselected
            // with regular labels.
            if (!DashboardNavigator.isSignupComplete()) {
                binding.ivSignUp.setImageResource(R.drawable.ic_radio_onboarding_selected);
                binding.ivKYC.setImageResource(R.drawable.ic_radio_onboarding_unselected);
                binding.ivSetUpAC.setImageResource(R.drawable.ic_radio_onboarding_unselected);

                binding.tvSignUp.setTypeface(mantropeBold);
                binding.tvKYC.setTypeface(mantropeRegular);
                binding.tvSetUpAC.setTypeface(mantropeRegular);
            } else {
                // Signup finished but KYC not: the first marker shows the complete icon, KYC is
                // current, and only the setup label stays regular.
                if (!isKycDone) {
                    binding.ivSignUp.setImageResource(R.drawable.ic_onboarding_step_complete);
                    binding.ivKYC.setImageResource(R.drawable.ic_radio_onboarding_selected);
                    binding.ivSetUpAC.setImageResource(R.drawable.ic_radio_onboarding_unselected);

                    binding.tvSignUp.setTypeface(mantropeBold);
                    binding.tvKYC.setTypeface(mantropeBold);
                    binding.tvSetUpAC.setTypeface(mantropeRegular);
                } else {
                    if (isKycDone) {
                        // Signup and KYC both done: the first two show the complete icon, setup is
                        // current, and all three labels are bold.
                        binding.ivSignUp.setImageResource(R.drawable.ic_onboarding_step_complete);
                        binding.ivKYC.setImageResource(R.drawable.ic_onboarding_step_complete);
                        binding.ivSetUpAC.setImageResource(R.drawable.ic_radio_onboarding_selected);

                        binding.tvSignUp.setTypeface(mantropeBold);
                        binding.tvKYC.setTypeface(mantropeBold);
                        binding.tvSetUpAC.setTypeface(mantropeBold);
                    } else {
                        binding.ivSignUp.setImageResource(R.drawable.ic_radio_onboarding_selected);
                        binding.ivKYC.setImageResource(R.drawable.ic_radio_onboarding_unselected);
                        binding.ivSetUpAC.setImageResource(R.drawable.ic_radio_onboarding_unselected);

                        binding.tvSignUp.setTypeface(mantropeBold);
                        binding.tvKYC.setTypeface(mantropeRegular);
                        binding.tvSetUpAC.setTypeface(mantropeRegular);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor that takes the activity explicitly; it returns "" unless the launch intent
     * supplied "redirectFrom".
     */
    public static String getRedirectFrom(OnboardingMainActivity onboardingMainActivity) {
        return onboardingMainActivity.redirectFrom;
    }
}
