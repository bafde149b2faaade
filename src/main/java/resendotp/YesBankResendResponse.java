package resendotp;

import app.account.ErrorDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Aadhaar OTP resend (yes_bank_resend_OTP) as the sign-up OTP screen reads it:
 * success flag, error status, and the new transaction id and attempt count.
 */
public final class YesBankResendResponse {

    @SerializedName("status")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("error_status")
    private ErrorDetail status;

    @SerializedName("data")
    private ic.YesBankResendResponse.ResendData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ErrorDetail getStatus() {
        return status;
    }

    public ic.YesBankResendResponse.ResendData getData() {
        return data;
    }
}
