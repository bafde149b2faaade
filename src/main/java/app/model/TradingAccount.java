package app.model;

import ri.a_2;
import ri.c_2;

/**
 * Only the account number is readable; status and type have no getters.
 */
public final class TradingAccount {

    @c_2("dw_account_number")
    @a_2
    private String dwAccountNumber;
    @c_2("dw_account_status")
    @a_2
    private String dwAccountStatus;
    @c_2("dw_account_type")
    @a_2
    private String dwAccountType;

    public String getDwAccountNumber() {
        return dwAccountNumber;
    }

}
