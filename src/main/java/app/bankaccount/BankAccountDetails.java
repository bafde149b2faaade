/*
 * Gson model for a bank account's number, type, bank and IFSC; getIfscCode and getBankName return
 * the same fields as getIfsc and getBank.
 */
package app.bankaccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankAccountDetails {
    @SerializedName(value = "account_number")
    @Expose
    private String accountNumber;

    @SerializedName(value = "account_type")
    @Expose
    private String accountType;

    @SerializedName(value = "bank")
    @Expose
    private String bank;

    /**
     * The JSON key is upper-case IFSC, and Gson matches keys case-sensitively, so a lower-case
     * ifsc key would leave this null.
     */
    @SerializedName(value = "IFSC")
    @Expose
    private String ifsc;

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final String getAccountType() {
        return accountType;
    }

    public final String getBank() {
        return bank;
    }

    public final String getIfsc() {
        return ifsc;
    }

    public final String getIfscCode() {
        return ifsc;
    }

    public final String getBankName() {
        return bank;
    }
}
