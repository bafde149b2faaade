/*
 * Sign-up request body filled through setters and written by Gson under snake-case keys such as
 * country_code and fcm_token.
 */
package app.signup;

import com.google.gson.annotations.SerializedName;

public final class SignUpRequest {
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("name")
    private String name;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("fcm_token")
    private String fcmToken;

    /**
     * Primitive, so accept_t_and_c is always sent, and it is false until setAcceptTAndC(true) is
     * called.
     */
    @SerializedName("accept_t_and_c")
    private boolean acceptTAndC;
    
    @SerializedName("referral_id")
    private String referralId;
    
    @SerializedName("distributor_code")
    private String distributorCode;
    
    public SignUpRequest() {
        // Default constructor
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * The device type is fixed to the literal android; no setter takes any other value.
     */
    public void setDeviceTypeAndroid() {
        this.deviceType = "android";
    }
    
    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
    
    public void setAcceptTAndC(boolean acceptTAndC) {
        this.acceptTAndC = acceptTAndC;
    }
    
    /**
     * Stores an empty string rather than null, so referral_id is still written to the JSON; by
     * default Gson drops null fields.
     */
    public void clearReferralId() {
        this.referralId = "";
    }
    
    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }
}
