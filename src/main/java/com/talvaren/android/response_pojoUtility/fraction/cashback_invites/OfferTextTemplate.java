/*
 * Display copy for a promotion offer: short and long descriptions, small and expanded card text
 * and banner text, each read-only. Every field carries Expose, so it is still mapped when Gson is
 * configured to skip fields without that annotation.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OfferTextTemplate implements Serializable {

    /**
     * Each string stays null when its key is missing, and the getters pass that null through
     * unchanged.
     */
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("long_description")
    @Expose
    private String longDescription;
    @SerializedName("card_small_description")
    @Expose
    private String cardSmallDescription;
    @SerializedName("card_expanded_description")
    @Expose
    private String cardExpandedDescription;
    @SerializedName("banner_text")
    @Expose
    private String bannerText;

    public final String getBannerText() {
        return bannerText;
    }

    public final String getCardExpandedDescription() {
        return cardExpandedDescription;
    }

    public final String getCardSmallDescription() {
        return cardSmallDescription;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getShortDescription() {
        return shortDescription;
    }
}
