/*
 * Wraps the JSON "language" array, which Gson maps into Language entries; the list stays null when
 * the key is absent.
 */
package com.talvaren.android.activity.minimodule.local_language;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class LanguageData {

    @Expose
    @SerializedName("language")
    private List<Language> language;

    public final List<Language> getLanguage() {
        return language;
    }


}
