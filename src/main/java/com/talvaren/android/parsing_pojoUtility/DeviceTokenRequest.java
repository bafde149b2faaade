package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of v1/update_fcm_token/: the current Firebase token and the device type.
 */
public final class DeviceTokenRequest {

    @Expose
    @SerializedName("fcm_token")
    private String fcmToken;
    @Expose
    @SerializedName("device_type")
    private String deviceType;

    public DeviceTokenRequest() {
    }

    public void setFcmToken(String value) {
        this.fcmToken = value;
    }

    /**
     * The device type is fixed to android.
     */
    public void setDeviceType() {
        this.deviceType = "android";
    }

    public void setDeviceToken(String value) {
        this.fcmToken = value;
    }
}
