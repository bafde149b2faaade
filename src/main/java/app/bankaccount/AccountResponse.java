/*
 * Gson envelope whose data object is a BankAccountDetails and whose error_status uses this
 * package's ErrorDetail; only those two have getters.
 */
package app.bankaccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AccountResponse {
    @SerializedName(value = "data")
    @Expose
    private BankAccountDetails data;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * Primitive, so it reads false when status is absent.
     */
    @SerializedName(value = "status")
    @Expose
    private boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final BankAccountDetails getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return errorStatus;
    }
}
