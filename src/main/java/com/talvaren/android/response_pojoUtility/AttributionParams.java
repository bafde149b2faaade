/*
 * Collects attribution values that Gson writes out under short snake_case JSON keys such as
 * "af_ad", "c" and "pid". Callers fill it through setters, and the class has no getters. Every
 * field carries @Expose, so a Gson instance set to honour that annotation still includes them.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AttributionParams {

    @Expose
    @SerializedName("af_ad")

    private String afAd;
    @Expose
    @SerializedName("af_adset")

    private String afAdset;
    @Expose
    @SerializedName("af_channel")

    private String afChannel;
    @Expose
    @SerializedName("af_click_lookback")

    private String afClickLookback;

    @Expose
    @SerializedName("af_prt")

    private String afPrt;
    @Expose
    @SerializedName("af_web_dp")

    private String afWebDp;
    @Expose
    @SerializedName("af_xp")

    private String afXp;
    @Expose
    @SerializedName("c")

    private String campaign;
    @Expose
    @SerializedName("pid")

    private String pid;

    /**
     * Each setter stores the string as given, null included; Gson's default settings leave null
     * fields out of the output, so an unset value produces no key.
     */
    public final void setAfAd(String afAd) {
        this.afAd = afAd;
    }

    public final void setAfAdset(String afAdset) {
        this.afAdset = afAdset;
    }

    public final void setAfChannel(String afChannel) {
        this.afChannel = afChannel;
    }

    public final void setAfClickLookback(String afClickLookback) {
        this.afClickLookback = afClickLookback;
    }

    public final void setAfWebDp(String afWebDp) {
        this.afWebDp = afWebDp;
    }

    public final void setAfXp(String afXp) {
        this.afXp = afXp;
    }

    /**
     * Writes the campaign field, which Gson names "c" in JSON.
     */
    public final void setC(String campaign) {
        this.campaign = campaign;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }
}
