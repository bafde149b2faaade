package app.payment.sell;

import ri.c_2;

/**
 * Fields have setters and no getters. Unset strings stay null and the NEFT flag stays false until
 * set.
 */
public final class DestinationBankAccount {

    @c_2("destination_user_bank_account")
    private String destinationUserBankAccount;

    @c_2("destination_user_bank_account_ifsc")
    private String destinationUserBankAccountIfsc;

    @c_2("destination_user_bank_account_neft")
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
