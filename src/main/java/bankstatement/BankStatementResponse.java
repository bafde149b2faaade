/*
 * Wraps a bank statement reply: Gson maps the status flag and the data object, while type has no
 * getter.
 */
package bankstatement;

import com.google.gson.annotations.SerializedName;

public final class BankStatementResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private BankStatementData data;

    public final BankStatementData getData() {
        return data;
    }

    /**
     * False when the reply omits "status", the default for a boolean field.
     */
    public final boolean getStatus() {
        return status;
    }

}
