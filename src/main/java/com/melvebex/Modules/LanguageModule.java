/*
 * Holds one language record for Gson: a language name, a translated name, and one string per
 * listed language. Each per-language string is bound to a JSON key spelled with a capital first
 * letter.
 */
package com.melvebex.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageModule {
    @Expose
    @SerializedName("Urdu")
    public String urdu;
    @Expose
    @SerializedName("Gujarati")
    public String gujarati;
    @Expose
    @SerializedName("Tamil")
    public String tamil;
    @Expose
    @SerializedName("Telugu")
    public String telugu;
    @Expose
    @SerializedName("Bengali")
    public String bengali;
    @Expose
    @SerializedName("Marathi")
    public String marathi;
    @Expose
    @SerializedName("English")
    public String english;
    @Expose
    @SerializedName("Hindi")
    public String hindi;
    /**
     * Both name fields use keys that match their field names. Any language key missing from a
     * given record leaves its field null, and Gson's default output then omits that key.
     */
    @Expose
    @SerializedName("languageName")
    public String languageName;
    @Expose
    @SerializedName("translatedName")
    public String translatedName;

    /**
     * The accessors are in alphabetical order rather than field order; each getter returns its
     * field unchanged and each setter overwrites it.
     */
    public String getBengali() {
        return bengali;
    }

    public String getEnglish() {
        return english;
    }

    public String getGujarati() {
        return gujarati;
    }

    public String getHindi() {
        return hindi;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMarathi() {
        return marathi;
    }

    public String getTamil() {
        return tamil;
    }

    public String getTelugu() {
        return telugu;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public String getUrdu() {
        return urdu;
    }

    public void setBengali(String bengali) {
        this.bengali = bengali;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setGujarati(String gujarati) {
        this.gujarati = gujarati;
    }

    public void setHindi(String hindi) {
        this.hindi = hindi;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setMarathi(String marathi) {
        this.marathi = marathi;
    }

    public void setTamil(String tamil) {
        this.tamil = tamil;
    }

    public void setTelugu(String telugu) {
        this.telugu = telugu;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }

    public void setUrdu(String urdu) {
        this.urdu = urdu;
    }
}
