package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of "v1/update_user_language/". The id stays null until setLanguageId is called, and while
 * null it is omitted; the key matches the lang_id of the profile's user_language.
 */
public final class LanguageRequest {

    @SerializedName("lang_id")
    private String languageId;

    public LanguageRequest() {
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
