package app.onboarding2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Has no setters, so values come only from Gson; it also serves as the data payload of
 * SignUpResponse.
 */
public final class SignUpRequest implements Serializable {

    @SerializedName("request_id")
    private String requestId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    @SerializedName("fcm_token")
    private String fcmToken;
    /**
     * Primitive flags and code_length fall back to false and 0 when their key is absent.
     */
    @SerializedName("accept_t_and_c")
    private boolean acceptTAndC;
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("referral_id")
    private String referralId;
    /**
     * Field and getter share the name isPasswordSet; Gson binds by the annotation key, not the
     * field name.
     */
    @SerializedName("is_password_set")
    private boolean isPasswordSet;
    /**
     * security question, group and code length have no getters here.
     */
    @SerializedName("is_security_question_set")
    private boolean isSecurityQuestionSet;
    @SerializedName("group")
    private String group;
    @SerializedName("code_length")
    private int codeLength;

    /**
     * Returns the device type.
     *
     * @return deviceType
     */
    public final String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the FCM token.
     *
     * @return fcmToken
     */
    public final String getFcmToken() {
        return fcmToken;
    }

    /**
     * Returns the name.
     *
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns the phone number.
     *
     * @return phone
     */
    public final String getPhone() {
        return phone;
    }

    /**
     * Returns the referral ID.
     *
     * @return referralId
     */
    public final String getReferralId() {
        return referralId;
    }

    /**
     * Returns the request ID.
     *
     * @return requestId
     */
    public final String getRequestId() {
        return requestId;
    }

    public final boolean isAcceptTAndC() {
        return acceptTAndC;
    }

    public final boolean isPasswordSet() {
        return isPasswordSet;
    }

    /** Set on the error reply when the number is already registered; the screen then goes to sign in. */
    @SerializedName("is_existing_user")
    private boolean isExistingUser;

    public final boolean isExistingUser() {
        return isExistingUser;
    }
}
