package com.talvaren.android.activity.minimodule.local_language;

import java.util.List;

/**
 * getLanguage returns null until the field is filled, so check before iterating.
 */
public final class LanguageData {

    @ri.a_2
    @ri.c_2("language")
    private List<Language> language;

    public final List<Language> getLanguage() {
        return language;
    }


}
