package bank.accounts;

import java.util.List;

import ri.c_2;

public final class BankListResponse {
    @c_2("data")
    private List<BankAccount> data;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    public final List<BankAccount> getData() {
        return this.data;
    }

    /**
     * Primitive boolean, so this is false unless set.
     */
    public final boolean getStatus() {
        return this.status;
    }
}
