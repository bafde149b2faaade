/*
 * Describes the destination bank account of an order: the account number, its IFSC code and a NEFT
 * flag.
 */
package app.order.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankAccountDetails {

    @Expose
    @SerializedName("destination_user_bank_account")
    private String destinationUserBankAccount;
    @Expose
    @SerializedName("destination_user_bank_account_ifsc")
    private String destinationUserBankAccountIfsc;

    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @Expose
    @SerializedName("destination_user_bank_account_neft")
    private boolean destinationUserBankAccountNeft;

}
