/*
 * Gson maps the resend reply into this holder, which is read only through getters. status and
 * error_status tell success from failure, and data carries what the next resend needs.
 */
package ic;

import app.account.ErrorDetail;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the Aadhaar OTP resend (yes_bank_resend_OTP): the new transaction id and the attempt
 * count the next resend carries.
 */
public final class YesBankResendResponse {

    /**
     * A primitive, so a reply without this key reads as false.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @SerializedName("data")
    private ResendData data;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ErrorDetail getErrorStatus() {
        return errorStatus;
    }

    public ResendData getData() {
        return data;
    }

    public static final class ResendData {

        @SerializedName("transaction_id")
        private String transactionId;

        /**
         * A primitive, so a reply without the key gives 0, while a missing transaction_id stays
         * null.
         */
        @SerializedName("attempt")
        private int attempt;

        public String getTransactionId() {
            return transactionId;
        }

        public int getAttempt() {
            return attempt;
        }
    }
}
