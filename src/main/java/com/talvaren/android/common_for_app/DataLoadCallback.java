/*
 * Receives the loaded user configuration for the language chooser sheet. It copies a non-empty
 * saved language id into the sheet, then asks the sheet to load its language list. A load error
 * leaves the sheet as it was.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import app.model.ApiResponse;

import com.talvaren.android.common_for_app.manager.UserConfigManager;

public final class DataLoadCallback implements UserConfigManager.UserConfigListener {
    final ChooseLanguageBottomSheet chooseLanguageBottomSheet;

    public DataLoadCallback(ChooseLanguageBottomSheet chooseLanguageBottomSheet) {
        this.chooseLanguageBottomSheet = chooseLanguageBottomSheet;
    }

    @Override
    public final void onUserConfigError() {
    }

    @Override
    public final void onUserConfigLoaded(ApiResponse apiResponse) {
        // This runs before any check, so the progress bar is made visible for every response,
        // including a null one that skips the rest.
        ChooseLanguageBottomSheet.getProgressBar(this.chooseLanguageBottomSheet).setVisibility(View.VISIBLE);
        if (apiResponse != null && apiResponse.getData() != null) {
            // A null language, a null id or an empty id keeps whatever id the sheet already holds,
            // and loadLanguages still runs below.
            if (!(apiResponse.getData().getLanguage() == null || apiResponse.getData().getLanguage().getLanguageId() == null || apiResponse.getData().getLanguage().getLanguageId().isEmpty())) {
                ChooseLanguageBottomSheet.setLanguageId(this.chooseLanguageBottomSheet, apiResponse.getData().getLanguage().getLanguageId());
            }
            this.chooseLanguageBottomSheet.loadLanguages();
        }
    }
}
