/*
 * Copy used to present a reward: banner text, social share text, long and short descriptions, and
 * small and expanded card descriptions. Only the long description and the social share text have
 * getters.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RewardTextTemplate implements Serializable {

    @SerializedName("banner_text")
    @Expose
    private String bannerText;
    @SerializedName("social_share_text")
    @Expose
    private String socialShareText;
    @SerializedName("long_description")
    @Expose
    private String longDescription;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("card_small_description")
    @Expose
    private String cardSmallDescription;
    @SerializedName("card_expanded_description")
    @Expose
    private String cardExpandedDescription;

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getSocialShareText() {
        return socialShareText;
    }
}
