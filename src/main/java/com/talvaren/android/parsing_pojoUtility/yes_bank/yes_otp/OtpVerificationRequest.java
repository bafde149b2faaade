package com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp;

import ri.a_2;
import ri.c_2;

/**
 * OTP verification request. retry and attempt are primitives, so they read false and 0 when not
 * set.
 */
public final class OtpVerificationRequest {
    @c_2("customer_ip")
    private String customer_ip;
    @c_2("latitude")
    private String latitude;
    @c_2("longitude")
    private String longitude;
    @c_2("retry")
    private boolean retry;
    @c_2("attempt")
    private int attempt;
    /**
     * data is a nested OtpAuthData object, not a string.
     */
    @a_2
    @c_2("data")
    private OtpAuthData data;
    @a_2
    @c_2("document")
    private String document;
    @a_2
    @c_2("component_id")
    private String component_id;
    /**
     * The annotation string stays "screen_type" whatever the Java field is called.
     */
    @a_2
    @c_2("screen_type")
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

    /**
     * document can only be set to "aadhaar"; it stays null otherwise.
     */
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
