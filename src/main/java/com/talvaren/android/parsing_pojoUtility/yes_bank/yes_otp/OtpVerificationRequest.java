/*
 * Gson request body for verifying an OTP. It wraps an OtpAuthData object under the data key,
 * together with the caller's IP, location, retry flag, attempt count and screen details. The
 * document field is set only through its fixed-value setter.
 */
package com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpVerificationRequest {
    @SerializedName("customer_ip")
    private String customer_ip;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * retry and attempt are primitives, so they are serialized as false and 0 when never set.
     */
    @SerializedName("retry")
    private boolean retry;
    @SerializedName("attempt")
    private int attempt;
    /**
     * Only the last four fields carry Expose; if the Gson instance excludes fields without Expose,
     * customer_ip, latitude, longitude, retry and attempt are dropped from the JSON.
     */
    @Expose
    @SerializedName("data")
    private OtpAuthData data;
    @Expose
    @SerializedName("document")
    private String document;
    @Expose
    @SerializedName("component_id")
    private String component_id;
    @Expose
    @SerializedName("screen_type")
    private String screenType;

    public final void setCustomerIp(String customerIp) {
        this.customer_ip = customerIp;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setRetry(boolean retry) {
        this.retry = retry;
    }

    public final void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public final void setData(OtpAuthData data) {
        this.data = data;
    }

    public final void setDocumentAadhaar() {
        this.document = "aadhaar";
    }

    public final void setComponentId(String componentId) {
        this.component_id = componentId;
    }

    public final void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
