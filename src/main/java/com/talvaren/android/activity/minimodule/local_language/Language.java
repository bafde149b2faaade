/*
 * Holds one language entry that Gson reads from JSON, with each field bound to the key in its
 * @SerializedName annotation and reachable only through read-only getters.
 */
package com.talvaren.android.activity.minimodule.local_language;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class Language {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Short label that LanguageAdapter shows next to the language name in each row.
     */
    @Expose
    @SerializedName("lang_representation")
    private String lang_representation;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("system_text")
    private String system_text;




    /**
     * The adapter passes this id to its PairListener when the row is tapped.
     */
    public final String getId() {
        return id;
    }

    public final String getLangRepresentation() {
        return lang_representation;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getSystemText() {
        return system_text;
    }

}
