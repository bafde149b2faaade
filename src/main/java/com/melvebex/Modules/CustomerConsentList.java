/*
 * Holds one consent entry that Gson reads from or writes to JSON. Each public field is bound to a
 * fixed JSON key by @SerializedName, and the getters and setters only read or replace those
 * fields. The entry carries a title/msg pair and a consentTitle/consentText pair, plus a language
 * code, a checked state kept as a primitive boolean, and two flags kept as strings.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerConsentList {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("msg")
    public String msg;
    /**
     * Primitive boolean, so it reads false when the JSON key is missing and can never be null,
     * unlike the string flags beside it.
     */
    @Expose
    @SerializedName("ischecked")
    public boolean ischecked;
    /**
     * Kept as a String, not a boolean, so whatever text the JSON carries for this key is stored
     * unchanged.
     */
    @SerializedName("isCheckboxRequired")
    @Expose
    public String isCheckboxRequired;
    /**
     * Starts as an empty string, so a JSON input without this key leaves it empty rather than
     * null.
     */
    @Expose
    @SerializedName("isAllCheck")
    public String isAllCheck = "";
    @Expose
    @SerializedName("languageCode")
    public String languageCode;
    @Expose
    @SerializedName("consentText")
    public String consentText;
    @Expose
    @SerializedName("consentTitle")
    public String consentTitle;

    public String getConsentText() {
        return consentText;
    }

    public String getConsentTitle() {
        return consentTitle;
    }

    public String getIsAllCheck() {
        return isAllCheck;
    }

    public String getIsCheckboxRequired() {
        return isCheckboxRequired;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    public void setConsentTitle(String consentTitle) {
        this.consentTitle = consentTitle;
    }

    public void setIsAllCheck(String isAllCheck) {
        this.isAllCheck = isAllCheck;
    }

    public void setIsCheckboxRequired(String isCheckboxRequired) {
        this.isCheckboxRequired = isCheckboxRequired;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
