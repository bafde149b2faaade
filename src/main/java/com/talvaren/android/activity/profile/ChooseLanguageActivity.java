/*
 * Shows a two-column grid of app languages fetched from the server and applies the one the user
 * picks. Request results come back through onError2, which handles parsed responses, and
 * onComplete, which handles failures; both switch on the endpoint string given to executeRequest.
 * For logged-out users the choice is saved to preferences on this device, and they go on to
 * sign-in. For logged-in users the choice is sent to the server first, and only a success response
 * saves it and restarts the app from the splash screen. The shared list and pos fields hold it
 * together: pos indexes list, is set by preselection and by taps, and is read by both save paths.
 */
package com.talvaren.android.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.LanguageChooserBinding;
import app.callback4.PairListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.local_language.Language;
import com.talvaren.android.activity.minimodule.local_language.LanguageAdapter;
import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.parsing_pojoUtility.LanguageRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import prefs.PrefKeys;
import prefs.PrefsUtil;
import unnamed.BundleUtil;

/**
 * Allow user to select the language in which they want to see the app
 */
public class ChooseLanguageActivity extends BaseActivity implements ApiCallback, PairListener {
    LanguageChooserBinding binding;
    RecyclerView RecyclerChooseLanguage;
    ConstraintLayout constraintNoDataNullCommon;
    LanguageAdapter allLanguageListDataAdapter;
    private RestRepository repository;
    /**
     * Id of the user's current language, set through setLanguageId; showLanguageList preselects
     * the entry whose id matches it, ignoring case, but only for logged-in users.
     */
    private String LanguageId = "";
    /**
     * Index into list of the chosen language; it stays 0 when no stored id matches, so the first
     * entry is then the default selection.
     */
    private int pos = 0;
    /**
     * Appended to from a successful list response; every save path reads list.get(pos), so pos
     * must stay within its size.
     */
    ArrayList<Language> list = new ArrayList<>();
    /**
     * Reused for the responses of both endpoints, each cast to LanguageResponse.
     */
    LanguageResponse listResponse = null;

    /**
     * Stores the id of the user's current language
     */
    public static void setLanguageId(ChooseLanguageActivity languageActivity, String languageId) {
        languageActivity.LanguageId = languageId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageChooserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        // Initialize repository
        repository = RestRepository.getInstance();
        // The overlay stays up until onComplete or onError2 hides it when the request ends.
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

        // Logged-in users go through UserConfigManager's config and terms check with a
        // LanguageFetchCallback wrapping this activity, and the list is not fetched directly here;
        // only logged-out users call fetchLanguageList straight away.
        if ((Boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_LOGGED_IN)) {
            try {
                UserConfigManager.getInstance()
                        .checkUserConfigAndTerms(new LanguageFetchCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fetchLanguageList();
        }

        RecyclerChooseLanguage = binding.rvChooseLanguage;
        constraintNoDataNullCommon = binding.commonNoDataLayout.constraintCommonNoDataNull;

        binding.imgBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        binding.btnContinue.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Login state is read again at click time, so the branch follows the current
                // preference rather than the state at creation.
                if ((Boolean) PrefsUtil.getPref(ChooseLanguageActivity.this, false, PrefKeys.IS_LOGGED_IN)) {
                    updateUserLanguage(ChooseLanguageActivity.this);
                } else {
                    // Locale and preferences are written only when the selected entry has
                    // non-empty system text; otherwise the app moves on to sign-in with the
                    // earlier language unchanged.
                    if (list.get(pos).getSystemText() != null && !list.get(pos).getSystemText().isEmpty()) {
                        AppUtils.setAppLocale(ChooseLanguageActivity.this, list.get(pos).getSystemText());
                        PrefsUtil.putPref(ChooseLanguageActivity.this, list.get(pos).getId(), PrefKeys.LANGUAGE_ID);
                        PrefsUtil.putPref(ChooseLanguageActivity.this, list.get(pos).getSystemText(), PrefKeys.LANGUAGE_TEXT);
                        // The logged-out path stores "true" here, while a successful server update
                        // stores "false".
                        PrefsUtil.putPref(ChooseLanguageActivity.this, "true", PrefKeys.LANGUAGE_CLEAR);
                    }
                    // Sign-in opens whether or not a language was saved, and finish removes this
                    // screen from the back stack.
                    startActivity(new Intent(ChooseLanguageActivity.this, SignInActivity.class).putExtra("fromScreen", "signIn"));
                    finish();
                }
            }
        });
        binding.commonNoDataLayout.btnReloadCommon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Shows the grid again and hides the no-data layout before retrying, so a new
                // failure can switch back to the no-data view.
                ViewUtils.showRecyclerHideLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                fetchLanguageList();
            }
        });

    }

    public void fetchLanguageList() {
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        // The endpoint string must stay identical to the case labels in onComplete and onError2,
        // because those switches route the result by it.
        repository.executeRequest("v1/language/list/", this,
                repository.apiInterface.getLanguageList(ApplicationData.instance.getAccessToken()));
    }

    /**
     * Display to language list
     */
    public void showLanguageList() {
        try {
            for (int i = 0; i < list.size(); i++) {
                // For logged-in users the continue button is enabled only when an entry matches
                // LanguageId, and the last match wins.
                if ((Boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_LOGGED_IN) && list.size() > 0) {
                    if (LanguageId.equalsIgnoreCase(list.get(i).getId())) {
                        binding.btnContinue.setEnabled(true);
                        pos = i;
                    }
                } else {
                    // Logged-out users are matched against the stored LANGUAGE_ID preference
                    // instead, skipping a null value or the literal "None".
                    if (PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID) != null && !PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID).equals("None")) {
                        // Example: with ids [en, hi, ta] and a stored "HI", the comparison ignores
                        // case, so pos becomes 1.
                        if (PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID).toString().equalsIgnoreCase(list.get(i).getId())) {
                            pos = i;
                        }
                    }
                }
            }
            // The adapter receives pos as the initial selection, and this activity as the listener
            // for taps (onPairChanged).
            allLanguageListDataAdapter = new LanguageAdapter(this, list, this, pos);
            RecyclerChooseLanguage.setHasFixedSize(true);
            // Two columns, so entries are laid out in pairs per row.
            RecyclerChooseLanguage.setLayoutManager(new GridLayoutManager(this, 2));
            RecyclerChooseLanguage.setAdapter(allLanguageListDataAdapter);
            // Logged-out users can continue as soon as any language is listed, even if none
            // matched the stored id.
            if (!(Boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_LOGGED_IN) && list.size() > 0) {
                binding.btnContinue.setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPairSelected(int selectedPosition, String selectedUserId) {
    }

    /**
     * Select the tapped language and apply its locale
     */
    @Override
    public void onPairChanged(int pos, String userId) {
        binding.btnContinue.setEnabled(true);
        this.pos = pos;
        // The tapped language's locale is applied at once, before Continue is pressed; saving
        // still happens only on Continue or on server success.
        AppUtils.setAppLocale(this, list.get(pos).getSystemText());
    }

    /**
     * User language update on server
     */
    public static void updateUserLanguage(ChooseLanguageActivity languageActivity) {
        languageActivity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        RestRepository repository = languageActivity.repository;
        LanguageRequest request = new LanguageRequest();
        // Sends the id of the entry at the current pos, which comes from preselection or the last
        // tap.
        request.setLanguageId(languageActivity.list.get(languageActivity.pos).getId());
        Gson gson = new Gson();
        // The request is converted to a Gson tree and cast to JsonObject, because the API method
        // takes a JsonObject body.
        JsonObject jsonObjectData = (JsonObject) gson.toJsonTree(request);
        repository.executeRequest("v1/update_user_language/", languageActivity,
                repository.apiInterface.updateUserLanguage(ApplicationData.instance.getAccessToken(), jsonObjectData));
    }

    /**
     * Handle a failed request
     */
    @Override
    public void onComplete(String message, String endpoint) {
        try {
            // The overlay is hidden first so it never stays up after a failure, whichever endpoint
            // failed.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (endpoint) {
                case "v1/language/list/":
                    // A failed list fetch swaps the grid for the no-data layout, whose reload
                    // button calls fetchLanguageList again.
                    ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                    break;
                case "v1/update_user_language/":
                    // A failed update is reported to analytics with the failure message and shown
                    // to the user; the locale chosen earlier in onPairChanged stays applied.
                    MixpanelEvents.trackError(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), false, message);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            // Only update failures are tracked when handling itself throws; list failures are just
            // printed.
            if (endpoint.equalsIgnoreCase("v1/update_user_language/")) {
                MixpanelEvents.trackError(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), false, BundleUtil.getExceptionMessage(e, ""));
            }
            e.printStackTrace();
        }
    }

    /**
     * Handle the response of a request
     */
    @Override
    public void onError2(Object response, String endpoint) {
        // Hidden before the try, so the overlay is removed even when handling throws.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            switch (endpoint) {
                case "v1/language/list/":
                    listResponse = (LanguageResponse) response;
                    if (listResponse != null) {
                        ViewUtils.showRecyclerHideLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                        // The list is accepted only when the error code equals
                        // AppUtils.SUCCESS_CODE, ignoring case; any other code, or a null status,
                        // shows the no-data layout.
                        if (listResponse.getErrorStatus() != null && listResponse.getErrorStatus().getErrorCode() != null && listResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // Languages are appended to list, and showLanguageList then rebuilds
                            // the adapter from the full list.
                            list.addAll(listResponse.getData().getLanguage());
                            showLanguageList();
                        } else {
                            ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                        }
                    } else {
                        ViewUtils.hideRecyclerShowLayout(RecyclerChooseLanguage, constraintNoDataNullCommon);
                    }
                    break;
                case "v1/update_user_language/":
                    // The update response is cast to the same LanguageResponse type, and only its
                    // status and message are used.
                    listResponse = (LanguageResponse) response;
                    if (listResponse != null) {
                        if (listResponse.getErrorStatus() != null && listResponse.getErrorStatus().getErrorCode() != null && listResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            MixpanelEvents.trackSectionStatus(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), listResponse.getStatus());

                            Toast.makeText(this, listResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Preferences and locale change only when the chosen entry has
                            // non-empty system text, as in the logged-out path.
                            if (list.get(pos).getSystemText() != null && !list.get(pos).getSystemText().isEmpty()) {

                                PrefsUtil.putPref(ChooseLanguageActivity.this, list.get(pos).getId(), PrefKeys.LANGUAGE_ID);
                                PrefsUtil.putPref(ChooseLanguageActivity.this, list.get(pos).getSystemText(), PrefKeys.LANGUAGE_TEXT);
                                PrefsUtil.putPref(ChooseLanguageActivity.this, "false", PrefKeys.LANGUAGE_CLEAR);
                                AppUtils.setAppLocale(ChooseLanguageActivity.this, list.get(pos).getSystemText());
                            }
                            // The splash screen is started, and finishAffinity closes this
                            // activity and every activity below it in the task, so the app
                            // restarts with the new language and no earlier screen stays open.
                            startActivity(new Intent(ChooseLanguageActivity.this, SplashScreen.class));
                            finishAffinity();
                        } else {
                            // A non-success code is reported with the server's status and message,
                            // and the user stays on this screen to retry.
                            MixpanelEvents.trackError(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), listResponse.getStatus(), listResponse.getMessage());
                            Toast.makeText(this, listResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A null response is tracked as "Empty response", and a generic error
                        // message is shown.
                        MixpanelEvents.trackError(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), false, "Empty response");
                        Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            if (endpoint.equalsIgnoreCase("v1/update_user_language/")) {
                MixpanelEvents.trackError(ChooseLanguageActivity.this, "change language", ChooseLanguageActivity.class.getSimpleName(), false, BundleUtil.getExceptionMessage(e, ""));
            }
            e.printStackTrace();
        }
    }
}
