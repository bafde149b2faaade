/*
 * Maps the user's trading account as number, status and type strings from the server; only the
 * account number has a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TradingAccount {

    @SerializedName("dw_account_number")
    @Expose
    private String dwAccountNumber;
    @SerializedName("dw_account_status")
    @Expose
    private String dwAccountStatus;
    @SerializedName("dw_account_type")
    @Expose
    private String dwAccountType;

    public String getDwAccountNumber() {
        return dwAccountNumber;
    }

}
