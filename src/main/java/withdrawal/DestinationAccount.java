/*
 * Outgoing JSON fragment that describes the bank account a withdrawal goes to: the account string,
 * its IFSC code and an NEFT flag. It is filled by setters and nested in WithdrawalRequest under
 * destination_account_details.
 */
package withdrawal;

import com.google.gson.annotations.SerializedName;

public final class DestinationAccount {
    @SerializedName("destination_user_bank_account")
    private String destinationUserBankAccount;

    @SerializedName("destination_user_bank_account_ifsc")
    private String destinationUserBankAccountIfsc;

    /**
     * Boxed Boolean: if never set it stays null, and a default Gson drops null fields when
     * writing, so the key is left out rather than sent as false.
     */
    @SerializedName("destination_user_bank_account_neft")
    private Boolean destinationUserBankAccountNeft;

    public final void setDestinationUserBankAccount(String destinationUserBankAccount) {
        this.destinationUserBankAccount = destinationUserBankAccount;
    }

    public final void setDestinationUserBankAccountIfsc(String destinationUserBankAccountIfsc) {
        this.destinationUserBankAccountIfsc = destinationUserBankAccountIfsc;
    }

    public final void setDestinationUserBankAccountNeft(Boolean destinationUserBankAccountNeft) {
        this.destinationUserBankAccountNeft = destinationUserBankAccountNeft;
    }
}
