/*
 * Holds one contact row: name, number, photo Uri, id, selection flag and a one-character section
 * key that the adapter uses for its letter index.
 */
package com.talvaren.android.common_for_app.contactlist;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ContactItem {

    public String getKey() {
        return key;
    }


    public String getName() {
        return name;
    }

    String pinyin;
    String key;

    String sort;
    /**
     * The key comes from the first character of the pinyin name. An ASCII letter is upper-cased,
     * so "zhang" gives "Z", while "3abc" gives "#". An empty pinyin result also gives "#". An
     * empty name still replaces name but leaves the old key in place.
     */
    public void setNameAndUpdateKey(String _name) {
        name = _name;
        if (!TextUtils.isEmpty(name)) {

            String pinyinName = ContactSelectionHelper.toPinyin(_name);
            String first = "#";

            if (!TextUtils.isEmpty(pinyinName)) {
                first = pinyinName.substring(0, 1).charAt(0) + "";
                Pattern pattern = Pattern.compile("^[A-Za-z]+$");

                if (pattern.matcher(first).matches()) {
                    first = String.valueOf(first).toUpperCase();
                } else {
                    first = "#";
                }
            }
            key = first;
        }
    }
    public void clearSelection() {
        selected = false;
    }

    String name;
    String number;
    boolean selected = false;
    Uri userImage;
    long id;
}
