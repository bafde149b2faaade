/*
 * Gathers device and campaign identifiers into one object that Gson turns into a JSON body, using
 * the snake_case keys from the @SerializedName marks. Callers fill it only through setters, and
 * nothing is read back inside this class.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class DeviceTrackingData {

    public DeviceTrackingData() {
    }

    @SerializedName("fcm_token")
     private String fcmToken;

    @SerializedName("appsflyer_id")
    private String appsflyerId;

    @SerializedName("advertising_id")
    private String advertisingId;

    @SerializedName("campaign_identifier")
    private String campaignIdentifier;

    @SerializedName("campaign_info")
    private String campaignInfo;

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setAppsflyerId(String appsflyerId) {
        this.appsflyerId = appsflyerId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /**
     * Stores a fixed literal in campaign_identifier instead of a value from the caller. If this is
     * never called, the field stays null and default Gson settings leave the key out.
     */
    public void setDefaultCampaignIdentifier() {
        String value = "value";
        this.campaignIdentifier = value;
    }

    public void setCampaignInfo(String campaignInfo) {
        this.campaignInfo = campaignInfo;
    }
}
