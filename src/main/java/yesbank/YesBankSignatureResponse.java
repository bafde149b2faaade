package yesbank;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of v1/yes_bank_kyc/ to the signature upload; the screen shows its message.
 */
public final class YesBankSignatureResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
