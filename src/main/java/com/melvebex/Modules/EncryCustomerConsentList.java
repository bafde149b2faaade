/*
 * Carries only a consent text and its language code, the same two keys that the fuller consent
 * entry also has, for Gson to map to and from JSON.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EncryCustomerConsentList {
    @Expose
    @SerializedName("consentText")
    public String consentText;
    @Expose
    @SerializedName("languageCode")
    public String languageCode;

    public String getConsentText() {
        return consentText;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setConsentText(String consentText) {
        this.consentText = consentText;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
