/*
 * Cash amounts from a balance reply's "data" object; only the withdrawable one has a getter.
 */
package app.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CashBalance {
    @Expose
    @SerializedName("cash_available_for_withdrawal")
    private double cashAvailableForWithdrawal;

    @Expose
    @SerializedName("cash_on_hold")
    private double cashOnHold;

    @Expose
    @SerializedName("cash_in_transit")
    private double cashInTransit;

    /**
     * Returns 0.0 if the key was absent, since the field is a primitive double.
     */
    public final double getCashAvailableForWithdrawal() {
        return this.cashAvailableForWithdrawal;
    }
}
