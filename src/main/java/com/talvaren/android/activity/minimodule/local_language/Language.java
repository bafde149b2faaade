package com.talvaren.android.activity.minimodule.local_language;

/**
 * There are no setters or constructor, so each getter returns null until the field is filled from
 * outside this class.
 */
public final class Language {

    @ri.a_2
    @ri.c_2("id")
    private String id;

    @ri.a_2
    @ri.c_2("lang_representation")
    private String lang_representation;

    @ri.a_2
    @ri.c_2("language")
    private String language;

    @ri.a_2
    @ri.c_2("system_text")
    private String system_text;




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
