/*
 * Request body for resending an Aadhaar OTP, built by calling setters and then serialized by Gson
 * under the SerializedName keys.
 */
package app.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpResendRequest {

    @SerializedName("attempt")
    private int attempt;
    /**
     * Only this field has Expose; a Gson instance set to exclude fields without Expose would write
     * component_id alone.
     */
    @Expose
    @SerializedName("component_id")
    private String component_id;
    @SerializedName("customer_ip")
    private String customer_ip;
    @SerializedName("data")
    private AadhaarDetails data;
    /**
     * Coordinates travel as strings and are passed through without parsing.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("retry")
    private boolean retry;
    @SerializedName("screen_type")
    private String screenType;

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public void setComponentId(String componentId) {
        this.component_id = componentId;
    }

    public void setCustomerIp(String customerIp) {
        this.customer_ip = customerIp;
    }

    public void setData(AadhaarDetails data) {
        this.data = data;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * screen_type has no free setter; this pins it to resend_aadhaar_otp, and until this is called
     * the field stays null.
     */
    public void setResendAadhaarOtpScreen() {
        this.screenType = "resend_aadhaar_otp";
    }
}
