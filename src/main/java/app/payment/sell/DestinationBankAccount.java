/*
 * Describes the bank account a sell payout goes to. It is nested in SellRequest under
 * destination_account_details, and Gson writes each field under its destination_user_bank_account
 * key.
 */
package app.payment.sell;

import com.google.gson.annotations.SerializedName;

public final class DestinationBankAccount {

    @SerializedName("destination_user_bank_account")
    private String destinationUserBankAccount;

    @SerializedName("destination_user_bank_account_ifsc")
    private String destinationUserBankAccountIfsc;

    /**
     * This is a primitive boolean, so it serializes as false when never set rather than being
     * omitted.
     */
    @SerializedName("destination_user_bank_account_neft")
    private boolean destinationUserBankAccountNeft;

    public final void setDestinationUserBankAccount(String destinationUserBankAccount) {
        this.destinationUserBankAccount = destinationUserBankAccount;
    }

    public final void setDestinationUserBankAccountIfsc(String destinationUserBankAccountIfsc) {
        this.destinationUserBankAccountIfsc = destinationUserBankAccountIfsc;
    }

    public final void setDestinationUserBankAccountNeft(boolean destinationUserBankAccountNeft) {
        this.destinationUserBankAccountNeft = destinationUserBankAccountNeft;
    }
}
