/*
 * Receives the result of a user-config fetch for the language chooser. When the response has data,
 * it stores the user's saved language id if one is present and non-empty, then starts loading the
 * language list with the progress overlay shown. A null response, missing data or an error hides
 * the overlay instead.
 */
package com.talvaren.android.activity.profile;

import android.view.View;

import app.model.ApiResponse;

import com.talvaren.android.common_for_app.manager.UserConfigManager;

/**
 * Callback for the secondary user config fetch that loads the language list.
 */
public final class LanguageFetchCallback implements UserConfigManager.UserConfigListener {

    private final ChooseLanguageActivity chooseLanguageActivity;

    public LanguageFetchCallback(ChooseLanguageActivity chooseLanguageActivity) {
            this.chooseLanguageActivity = chooseLanguageActivity;
        }

        @Override
        public void onUserConfigLoaded(ApiResponse userConfigResponse) {
            // The overlay is shown first so it stays up while fetchLanguageList runs; only the
            // failure paths hide it here.
            chooseLanguageActivity.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

            if (userConfigResponse != null && userConfigResponse.getData() != null) {
                if (userConfigResponse.getData().getUserLanguage() != null
                        && userConfigResponse.getData().getUserLanguage().getLanguageId() != null
                        && !userConfigResponse.getData().getUserLanguage().getLanguageId().isEmpty()) {

                    // A null or empty id leaves the activity's current language id unchanged, but
                    // the list is still fetched.
                    ChooseLanguageActivity.setLanguageId(chooseLanguageActivity, userConfigResponse.getData().getUserLanguage().getLanguageId());
                }
                chooseLanguageActivity.fetchLanguageList();
            } else {
                chooseLanguageActivity.binding.progressBar.progressOverlay.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUserConfigError() {
            chooseLanguageActivity.binding.progressBar.progressOverlay.setVisibility(View.GONE);
        }
    }
