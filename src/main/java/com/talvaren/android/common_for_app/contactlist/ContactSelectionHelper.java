package com.talvaren.android.common_for_app.contactlist;

import android.icu.text.Transliterator;

/**
 * Latin spelling of a contact name, used for its index letter. Latin names pass through; Han
 * characters become their pinyin.
 */
public final class ContactSelectionHelper {
    private static Transliterator transliterator;

    public static String toPinyin(String name) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(name);
    }
}
