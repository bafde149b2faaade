/*
 * Sign-up request body built through setters and serialized by Gson. The class has only setters,
 * so it is meant for writing, not reading. Each field goes out under the snake_case key in its
 * @SerializedName annotation. Fields that are never set keep their defaults when the object is
 * serialized.
 */
package signup;

import com.google.gson.annotations.SerializedName;

public final class SignUpRequest {

    /**
     * String fields never set stay null, and Gson leaves null fields out by default unless the
     * Gson instance is built with serializeNulls.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("distributor_code")
    private String distributorCode;

    @SerializedName("otp")
    private String otp;

    @SerializedName("request_id")
    private String requestId;

    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("fcm_token")
    private String fcmToken;

    /**
     * A primitive is always serialized, so accept_t_and_c goes out as false unless
     * setAcceptTAndC(true) runs before serialization.
     */
    @SerializedName("accept_t_and_c")
    private boolean acceptTAndC;

    @SerializedName("referral_id")
    private String referralId;

    public final void setAcceptTAndC(boolean acceptTAndC) {
        this.acceptTAndC = acceptTAndC;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public final void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
