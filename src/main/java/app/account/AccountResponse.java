/*
 * Gson model for an account reply. It carries a status flag, a type and a message, a nested data
 * block saying whether an account key is present, and an error block. Only data and error_status
 * have getters, and isKeyPresent and isAccountKeyPresent return the same flag.
 */
package app.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AccountResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private AccountData data;
    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    /**
     * Returns the data.
     *
     * @return data
     */
    public final AccountData getData() {
        return data;
    }

    public static final class AccountData {
        @SerializedName("is_account_key_present")
        private boolean isAccountKeyPresent;

        public final boolean isKeyPresent() {
            return isAccountKeyPresent;
        }

        public final boolean isAccountKeyPresent() {
            return isAccountKeyPresent;
        }
    }

}
