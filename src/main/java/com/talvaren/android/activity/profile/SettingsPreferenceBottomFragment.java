/*
 * Full-height settings bottom sheet that lists account options and sends each chosen row to the
 * matching screen or server call. onCreateView asks UserConfigManager to check the user config and
 * builds the rows at once; onUserConfigLoaded and onUserConfigError rebuild them on the saved root
 * view when that check returns. onLabel routes a row by its title, and onCount starts the
 * biometrics screen, whose outcome onActivityResult sends to the server. Server results arrive in
 * onError2, keyed by API path, and onComplete shows message toasts; both work on the shared
 * progress overlay, and the biometric path reads the row list at selectedPosition.
 */
package com.talvaren.android.activity.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LabelCountListener;
import app.model.ApiResponse;
import socialaccount.ApiStatusResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.forgot_password.RegisteredNumberEmail;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.pdt.PatternDayTradingActivity;
import com.talvaren.android.activity.new_onboarding.change_passcode.ChangePasscodeActivity;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import com.talvaren.android.common_for_app.AppState;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.profile.SettingsAdapter;
import com.talvaren.android.parsing_pojoUtility.OtpRequest;
import com.talvaren.android.response_pojoUtility.BiometricSettingRequest;
import com.talvaren.android.response_pojoUtility.SettingsItem;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageOnlyResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import prefs.PrefKeys;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Acts as its own callback for the settings adapter (LabelCountListener), for RestRepository calls
 * (ApiCallback) and for config checks (UserConfigListener).
 */
public class SettingsPreferenceBottomFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements LabelCountListener, ApiCallback, UserConfigManager.UserConfigListener {
    /**
     * Recreated over a freshly built row list on every setupViews call.
     */
    private SettingsAdapter adapter;
    private MaterialCardView cardConsentToken;
    private MaterialCardView cardOauthToken;
    private ImageView close;
    private ImageView img_copy;
    private ImageView img_copy_consent;
    /**
     * Overlay shown while an OTP request or a config refresh runs; it is assigned in setupViews,
     * so it stays null until that method first runs.
     */
    private FrameLayout progressBar;
    private RestRepository repository;
    private RecyclerView rvSettingPrefrence;
    private AppCompatTextView txvConsentTokenDesc;
    private AppCompatTextView txvOauthTokenDesc;
    /**
     * Root inflated in onCreateView, kept so the config callbacks can rebuild the rows on the same
     * layout.
     */
    View view;
    /**
     * Index into list of the biometric row last tapped; stays -1 until onCount sets it, and both
     * buildBiometricRequest and the biometric server result read list at this index.
     */
    private int selectedPosition = -1;
    /**
     * Options handed to the social sharing sheet; replaced with a one-entry list each time that
     * sheet is opened.
     */
    private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * One instance reused for the social sharing sheet; onLabel checks isAdded on it so a second
     * tap does not show it twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentRemove = new FilterBottomSheet();
    /**
     * True when the social media sharing row was added, which happens only while the facebook flag
     * is off.
     */
    private boolean isFacebookLogin = false;
    /**
     * Rows built by buildSettingsItems; cleared and refilled on each build, so row positions shift
     * with which optional rows are present.
     */
    ArrayList<SettingsItem> list = new ArrayList<>();
    /**
     * Launcher for the risk assessment screen, registered at construction because the Activity
     * Result API needs registration before the fragment is started; on RESULT_OK it shows the
     * overlay and rechecks the user config, which ends in onUserConfigLoaded or onUserConfigError
     * rebuilding the rows.
     */
    androidx.activity.result.ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
        @Override
        public final void onActivityResult(Object result) {
            try {
                // Only RESULT_OK refreshes; any other result code leaves the rows as they were.
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    SettingsPreferenceBottomFragment settingsPreferenceBottomFragment = SettingsPreferenceBottomFragment.this;
                    SettingsPreferenceBottomFragment.getProgressBar(settingsPreferenceBottomFragment).setVisibility(View.VISIBLE);
                    try {
                        UserConfigManager.getInstance().checkUserConfigAndTerms(settingsPreferenceBottomFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Static accessor that the launcher callback uses to reach the overlay.
     */
    public static FrameLayout getProgressBar(SettingsPreferenceBottomFragment settingsPreferenceBottomFragment) {
        return settingsPreferenceBottomFragment.progressBar;
    }

    /**
     * Asks the repository for facebook channels with this fragment as the callback; a thrown
     * exception is only printed.
     */
    public static void loadUserData(SettingsPreferenceBottomFragment settingsPreferenceBottomFragment) {
        try {
            settingsPreferenceBottomFragment.repository.getFacebookChannels(settingsPreferenceBottomFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stretches the bottom sheet to the full screen height and keeps it expanded
    public static void setupBottomSheet(SettingsPreferenceBottomFragment settingsFragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        try {
            // The sheet container inside BottomSheetDialog; its behavior is the one that is forced
            // open and given the expand callback.
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) settingsFragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Full display height in pixels, e.g. 2340 on a 1080x2340 screen, so the sheet is as
            // tall as the display.
            int heightPixels = displayMetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = heightPixels;
            }
            frameLayout.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // setBottomSheetCallback replaces any earlier callback; the new one pushes each drag
            // back to expanded, so a drag cannot collapse the sheet.
            behavior.setBottomSheetCallback(new BottomSheetExpandCallback(settingsFragment, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the config check fails, the overlay is still hidden and the rows are rebuilt from
     * current preferences and flags, the same as on success.
     */
    @Override
    public final void onUserConfigError() {
        try {
            this.progressBar.setVisibility(View.GONE);
            // Rebuilds on the root saved in onCreateView, which makes a new adapter and row list.
            setupViews(this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the enabled flag of the row at selectedPosition, already flipped by
     * onActivityResult, into a Gson JsonObject for the set_biometric_security call; with
     * selectedPosition still -1, list.get throws and the catch branch builds the return value.
     */
    public final JsonObject buildBiometricRequest() {
        try {
            BiometricSettingRequest biometricSettingRequest = new BiometricSettingRequest();
            biometricSettingRequest.setEnableBiometric(this.list.get(this.selectedPosition).isEnabled());
            return (JsonObject) new Gson().toJsonTree(biometricSettingRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Refills list through eight slots in fixed order: 0 change passcode, 1 investment builder, 2
     * social media sharing, 3 day trading, 4 biometric, 5 dark mode, 6 deactivate, and slot 7
     * matches no branch. Each row is added only while the fragment is attached, since getString
     * needs a context. Example: with the facebook flag on and deactivation off, five rows result
     * and biometric sits at index 3.
     */
    public final ArrayList<SettingsItem> buildSettingsItems() {
        try {
            // Clearing first matters because the same list object persists across setupViews
            // calls.
            this.list.clear();
            for (int i = 0; i < 8; i++) {
                SettingsItem settingsItem = new SettingsItem();
                if (i != 0) {
                    // Starts true and turns false only when the facebook flag is on, which keeps
                    // the sharing row out.
                    boolean facebookLogin = true;
                    if (i == 1) {
                        if (isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_investment_builder);
                            settingsItem.setTitle(getString(R.string.investment_builder));
                            settingsItem.setRadio(false);
                            this.list.add(settingsItem);
                        }
                    } else if (i == 2) {
                        if (isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_share_blue);
                            settingsItem.setTitle(getString(R.string.social_media_sharing));
                            settingsItem.setRadio(false);
                            if (AppUtils.getFlagValue("facebook")) {
                                facebookLogin = false;
                            }
                            this.isFacebookLogin = facebookLogin;
                            if (facebookLogin) {
                                this.list.add(settingsItem);
                            }
                        }
                    } else if (i == 3) {
                        if (isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_alert_small);
                            settingsItem.setTitle(getString(R.string.pattern_day_trading));
                            settingsItem.setRadio(false);
                            this.list.add(settingsItem);
                        }
                    } else if (i == 4) {
                        if (isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_bio_metrics);
                            settingsItem.setTitle(getString(R.string.bio_metric));
                            // The toggle state comes from the stored preference, with
                            // Boolean.FALSE passed as the default.
                            settingsItem.setEnabled((Boolean) PrefsUtil.getPref(getActivity(), Boolean.FALSE, PrefKeys.IS_BIO_METRIC_ENABLED));
                            settingsItem.setRadio(true);
                            this.list.add(settingsItem);
                        }
                    } else if (i == 5) {
                        if (isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_dark_mode);
                            settingsItem.setTitle(getString(R.string.dark_mode));
                            String darkMode = (String) PrefsUtil.getPref(getActivity(), "", PrefKeys.DARK_MODE);
                            // Sets a global flag as a side effect of building the dark mode row.
                            AppState.isFromProfilePage = true;
                            // Shown as on only when the stored mode equals dark, ignoring case.
                            settingsItem.setEnabled(darkMode.equalsIgnoreCase("dark"));
                            settingsItem.setRadio(true);
                            this.list.add(settingsItem);
                        }
                    } else if (i == 6) {
                        RemoteConfigManager.getInstance();
                        // onLabel repeats this remote check before it opens the deactivation
                        // screen, so a row built earlier opens nothing once the flag is off.
                        if (RemoteConfigManager.isFlutterScreenEnabled("deactivation") && isAdded()) {
                            settingsItem.setIcon(R.drawable.ic_close_deactivate);
                            settingsItem.setTitle(getString(R.string.deactivate_acc));
                            settingsItem.setRadio(false);
                            this.list.add(settingsItem);
                        }
                    }
                } else if (isAdded()) {
                    settingsItem.setIcon(R.drawable.ic_change_passcode);
                    settingsItem.setTitle(getString(R.string.change_passcode));
                    settingsItem.setRadio(false);
                    this.list.add(settingsItem);
                }
            }
            // Returns the field itself, so the adapter receives the same object that
            // onActivityResult and onError2 index with selectedPosition.
            return this.list;
        } catch (Exception e) {
            e.printStackTrace();
            // If an exception stops the build partway, the rows added so far are returned.
            return this.list;
        }
    }

    /**
     * Binds the overlay, the close icon and the list on the given root; it runs from onCreateView
     * and again from each config callback, and each run makes a new adapter over a freshly built
     * row list.
     */
    public final void setupViews(View root) {
        try {
            this.progressBar = (FrameLayout) root.findViewById(R.id.progress_overlay);
            ImageView imageView = (ImageView) root.findViewById(R.id.details_close_iv);
            this.close = imageView;
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onDebouncedClick(View view) {
                    SettingsPreferenceBottomFragment.this.dismiss();
                }
            });
            this.rvSettingPrefrence = (RecyclerView) root.findViewById(R.id.rvSettingPrefrence);
            getContext();
            // The list is laid out vertically, one row per setting.
            this.rvSettingPrefrence.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.adapter = new SettingsAdapter(getActivity(), buildSettingsItems(), this, "");
            this.rvSettingPrefrence.setAdapter(this.adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the title, ignoring case, with localized strings in this order: account password,
     * then the non-passcode rows (investment builder, sharing, day trading, deactivate), and
     * change passcode in the final else. A title that matches none of them does nothing. Each
     * navigation first checks that the fragment is attached and has an activity.
     */
    @Override
    public final void onLabel(String title) {
        try {
            if (title.equalsIgnoreCase(getResources().getString(R.string.account_password))) {
                try {
                    b_2.logProfileMenuSettingsClick("Account Password");
                    if (!(getActivity() == null || !isAdded())) {
                        // Opens RegisteredNumberEmail with type reset_password.
                        Intent intent = new Intent(getActivity(), RegisteredNumberEmail.class);
                        intent.putExtra("type", "reset_password");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!title.equalsIgnoreCase(getResources().getString(R.string.change_passcode))) {
                boolean equalsIgnoreCase = title.equalsIgnoreCase(getResources().getString(R.string.investment_builder));
                if (equalsIgnoreCase) {
                    MixpanelEvents.trackSectionStatus(getActivity(), "investment builder", "SettingsPrefrenceBottomFragment", true);
                    b_2.logProfileMenuSettingsClick("Investment Builder");
                    // If either signup flag is missing, risk assessment opens through the result
                    // launcher, so finishing it refreshes config and rows here; only with both
                    // flags set does InvestmentBuilderActivity open directly.
                    if (!DashboardNavigator.isSignupFlagSet("risk_assement_complete") || !DashboardNavigator.isSignupFlagSet("investment_builder_completed")) {
                        if (!(getActivity() == null || !isAdded())) {
                            Intent intent = new Intent(getActivity(), RiskAssessmentActivity.class);
                            intent.putExtra("fromScreen", "settings");
                            this.someActivityResultLauncher.launch(intent);
                        }
                    } else if (getActivity() != null && isAdded()) {
                        startActivity(new Intent(getActivity(), InvestmentBuilderActivity.class));
                    }
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.social_media_sharing))) {
                    b_2.logProfileMenuSettingsClick("Social Media Sharing");
                    if (!this.bottomSheetFragment.isAdded()) {
                        String optionsKey = "options";
                        this.bottomSheetFragment.setCancelable(true);
                        if (getActivity() != null && isAdded()) {
                            // show() commits its transaction asynchronously, so the arguments and
                            // click interface set below are in place before the sheet creates its
                            // view.
                            this.bottomSheetFragment.show(getActivity().getSupportFragmentManager(), this.bottomSheetFragment.getTag());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "more_info_with_title");
                        // New list each time, holding a single disconnect option with the
                        // rounded_fb icon.
                        this.arrayListMoreInfo = new ArrayList<>();
                        try {
                            this.arrayListMoreInfo.add(new MoreInfoModel(R.drawable.rounded_fb, getString(R.string.disconnect_account)));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        bundle.putParcelableArrayList(optionsKey, this.arrayListMoreInfo);
                        this.bottomSheetFragment.setArguments(bundle);
                        this.bottomSheetFragment.setMoreInfoClickInterface(new DisconnectFacebookListener(this));
                    }
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.pattern_day_trading))) {
                    b_2.logProfileMenuSettingsClick("Day Trade setting");
                    MixpanelEvents.trackSectionStatus(getActivity(), "Day trade settings", "SettingsPrefrenceBottomFragment", true);
                    // Day trading opens only when AppUtils.checkOnboardingComplete passes for the
                    // host activity.
                    if (AppUtils.checkOnboardingComplete(requireActivity()) && getActivity() != null && isAdded()) {
                        startActivity(new Intent(getActivity(), PatternDayTradingActivity.class));
                    }
                } else if (title.equalsIgnoreCase(getResources().getString(R.string.deactivate_acc))) {
                    b_2.logProfileMenuSettingsClick("Deactivate Accounts");
                    MixpanelEvents.trackErrorDetails(requireActivity(), "deactivate account", "SettingsPrefrenceBottomFragment", true, "", "");
                    RemoteConfigManager.getInstance();
                    if (RemoteConfigManager.isFlutterScreenEnabled("deactivation") && getActivity() != null && isAdded()) {
                        // The Flutter entry activity is told which screen to open through the
                        // route extra.
                        Intent intent = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "deactivation");
                        startActivity(intent);
                    }
                }
            } else {
                MixpanelEvents.trackSectionStatus(getActivity(), "Change passcode", "SettingsPrefrenceBottomFragment", true);
                b_2.logProfileMenuSettingsClick("Change Password");
                if (getActivity() != null && isAdded()) {
                    // The overlay stays up until onError2 receives the send_otp result or
                    // onComplete runs.
                    this.progressBar.setVisibility(View.VISIBLE);
                    RestRepository restRepository = this.repository;
                    OtpRequest otpRequest = new OtpRequest();
                    otpRequest.setRequestPurpose("change_passcode");
                    // The request body is the Gson tree of an OtpRequest whose purpose is
                    // change_passcode.
                    restRepository.sendOtpV2(this, (JsonObject) new Gson().toJsonTree(otpRequest));
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Dispatches on apiType for three paths (biometric setting, facebook channel, send OTP),
     * ignoring case; any other path has no effect.
     */
    @Override
    public final void onError2(Object obj, String apiType) {
        try {
            if (apiType.equalsIgnoreCase("v1/set_biometric_security")) {
                MessageOnlyResponse messageOnlyResponse = (MessageOnlyResponse) obj;
                // The preference is written only when the server reports status true.
                if (messageOnlyResponse != null && messageOnlyResponse.getStatus()) {
                    try {
                        if (isAdded() && messageOnlyResponse.getMessage() != null) {
                            Toast.makeText(getContext(), messageOnlyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Stores the value the row was flipped to in onActivityResult, so the next
                        // buildSettingsItems shows it.
                        PrefsUtil.putPref(getActivity(), this.list.get(this.selectedPosition).isEnabled(), PrefKeys.IS_BIO_METRIC_ENABLED);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (apiType.equalsIgnoreCase("v1/user-social-accounts/mine/channel-provider/facebook/")) {
                if (obj != null) {
                    try {
                        ApiStatusResponse apiStatusResponse = (ApiStatusResponse) obj;
                        if (apiStatusResponse.getStatus()) {
                            if (isAdded() && apiStatusResponse.getMessage() != null) {
                                Dialog dialog = getDialog();
                                // Throws if the fragment has no dialog; the catch below then skips
                                // the config refreshes that follow.
                                Objects.requireNonNull(dialog);
                                AppUtils.showSnackbar(dialog.getWindow().getDecorView(), apiStatusResponse.getMessage());
                            }
                            try {
                                // Refreshing config for this sheet rebuilds its rows through
                                // onUserConfigLoaded or onUserConfigError.
                                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            // Also refreshes one dashboard instance, preferring
                            // ProTradeDashboardFragment2 when both exist.
                            if (ProTradeDashboardFragment2.getInstance() != null) {
                                ProTradeDashboardFragment2 instance = ProTradeDashboardFragment2.getInstance();
                                UserConfigManager.getInstance().checkUserConfigAndTerms(instance);
                            } else if (ProTradeDashboardFragment.getInstance() != null) {
                                ProTradeDashboardFragment instance2 = ProTradeDashboardFragment.getInstance();
                                UserConfigManager.getInstance().checkUserConfigAndTerms(instance2);
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else if (apiType.equalsIgnoreCase("v2/user/send_otp/")) {
                // The overlay is hidden first, whether the OTP request succeeded or not.
                this.progressBar.setVisibility(View.GONE);
                CodeResponse codeResponse = (CodeResponse) obj;
                // Success needs status true, non-null data and a non-null request id; that id goes
                // to ChangePasscodeActivity as request_id.
                if (codeResponse != null && codeResponse.getStatus() && codeResponse.getData() != null && codeResponse.getData().getRequestId() != null) {
                    startActivity(new Intent(requireActivity(), ChangePasscodeActivity.class).putExtra("request_id", codeResponse.getData().getRequestId()));
                } else if (codeResponse == null || codeResponse.getErrorStatus() == null || codeResponse.getErrorStatus().getErrorCode() == null) {
                    AppUtils.handleErrorCode(getActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                } else {
                    AppUtils.handleErrorCode(getActivity(), codeResponse.getErrorStatus().getErrorCode(), 0, codeResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the config loaded, the overlay is hidden and the rows are rebuilt, so the current
     * facebook and deactivation flags take effect.
     */
    @Override
    public final void onUserConfigLoaded(ApiResponse apiResponse) {
        try {
            this.progressBar.setVisibility(View.GONE);
            setupViews(this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when both request code and result code are 2812, the code onCount starts the
     * biometrics screen with. The row's flag is flipped before the request is built, so a row
     * showing off sends enableBiometric true.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2812 && resultCode == 2812) {
            try {
                this.list.get(this.selectedPosition).setEnabled(!this.list.get(this.selectedPosition).isEnabled());
                RestRepository restRepository = this.repository;
                JsonObject buildBiometricRequest = buildBiometricRequest();
                // The response comes back to onError2 under v1/set_biometric_security, which
                // stores the new value when status is true.
                restRepository.executeRequest("v1/set_biometric_security", this, restRepository.apiInterface.setBiometricSecurity(ApplicationData.instance.getAccessToken(), buildBiometricRequest));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the position and opens BiometricsActivity with from=settings only when
     * checkBiometricAvailability returns an empty string; any other result shows the
     * incompatibility toast and leaves selectedPosition unchanged.
     */
    @Override
    public final void onCount(int position) {
        try {
            b_2.logProfileMenuSettingsClick("Biometric");
            if (AppUtils.checkBiometricAvailability(requireActivity()).equalsIgnoreCase("")) {
                this.selectedPosition = position;
                Intent intent = new Intent(getActivity(), BiometricsActivity.class);
                intent.putExtra("from", "settings");
                startActivityForResult(intent, 2812, (Bundle) null);
            } else {
                Toast.makeText(requireActivity(), "It appears that your device is incompatible or biometric is disabled.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and, while attached, shows the message as a toast; the exact text "Check
     * your internet connection" is swapped for the localized network error string.
     */
    @Override
    public final void onComplete(String message, String apiType) {
        try {
            this.progressBar.setVisibility(View.GONE);
            if (getContext() != null && isAdded()) {
                if (message.equalsIgnoreCase("Check your internet connection")) {
                    Toast.makeText(getContext(), getString(R.string.network_error_desc), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), message.concat(""), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs setupBottomSheet each time the dialog is shown, once the sheet container is inside the
     * dialog.
     */
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                try {
                    SettingsPreferenceBottomFragment.setupBottomSheet(SettingsPreferenceBottomFragment.this, (com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle here, before onCreateDialog runs, so the dialog uses the custom bottom sheet
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        try {
            // A missing config response starts an app restart, but the method does not return
            // early, so creation continues.
            if (ApplicationData.instance.getUserConfigResponse() == null && getActivity() != null) {
                AppUtils.restartApp(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the root once and keeps it in view; the rows are built right away and built again
     * when the config check calls back.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.view = layoutInflater.inflate(R.layout.fragment_settings_prefrence_bottom, viewGroup, false);
        try {
            // The repository must be set before setupViews or any row tap, since the OTP and
            // biometric calls go through it.
            this.repository = RestRepository.getInstance();
            try {
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setupViews(this.view);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return this.view;
    }
}
