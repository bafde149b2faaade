/*
 * Deposit and withdrawal totals from a portfolio reply's "meta_data" block.
 */
package app.portfolio2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class DepositSummary implements Serializable {

    @SerializedName("total_deposits")
    private Double totalDeposits;

    @SerializedName("total_withdrawals")
    private Double totalWithdrawals;

    /**
     * Boxed Double; returns null if the key is absent, so check before unboxing.
     */
    public final Double getTotalDeposits() {
        return this.totalDeposits;
    }

    public final Double getTotalWithdrawals() {
        return this.totalWithdrawals;
    }
}
