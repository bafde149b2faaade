/*
 * Request body for an OTP call, built through setters and serialized by Gson with the hyphenated
 * device-token key.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class OtpRequest {

    @SerializedName(value = "aadhar_number")
    private String aadharNumber;

    @SerializedName(value = "device-token")
    private String deviceToken;

    @SerializedName(value = "PartnerReferenceNumber")
    private String partnerReferenceNumber;

    /**
     * Defaults to false and, being primitive, is always serialized; markResendOtp only turns it
     * on, and nothing here resets it.
     */
    @SerializedName(value = "resend_otp")
    private boolean resendOtp;

    public final void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setPartnerReferenceNumber(String partnerReferenceNumber) {
        this.partnerReferenceNumber = partnerReferenceNumber;
    }

    public final void markResendOtp() {
        this.resendOtp = true;
    }
}
