/*
 * Carries one Aadhaar number, serialized under aadhaar_number; OtpResendRequest sends it as its
 * data object.
 */
package app.otp;

import com.google.gson.annotations.SerializedName;

public final class AadhaarDetails {
    @SerializedName("aadhaar_number")
    private String aadhaarNumber;

    public void setAadhaarNumber(String aadhaarNumber) {
        this.aadhaarNumber = aadhaarNumber;
    }
}
