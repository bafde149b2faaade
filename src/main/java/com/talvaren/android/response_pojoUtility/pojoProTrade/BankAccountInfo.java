/*
 * Holds a bank name, a masked account number and a description, each set by its field initializer;
 * with no setters or constructor arguments, every instance returns the same three strings.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class BankAccountInfo {

    String bankName = "SBI";
    String accountNumber = "xxxx123456";
    String description = "Payment attempted from your account once goal has been setup";

    public final String getAccountNumber() {
        return this.accountNumber;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final String getDescription() {
        return this.description;
    }
}
