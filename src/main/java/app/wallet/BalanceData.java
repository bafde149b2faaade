package app.wallet;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Amounts arrive mixed: some are Strings passed through unparsed, while buying power and
 * transferable balance are doubles that read 0.0 when absent.
 */
public final class BalanceData {

    @SerializedName("total_cash_balance")
    private String total_cash_balance;
    @SerializedName("buying_power")
    private double buyingPower;
    @SerializedName("total_transferable_cash_balance")
    private double totalTransferableCashBalance;
    @SerializedName("reserve_balance")
    private String reserveBalance;
    @SerializedName("total_cash_in_transit")
    private String total_cash_in_transit;
    @SerializedName("total_cash_on_hold")
    private String total_cash_on_hold;
    /**
     * Margin on top of the cash balance; the buy screens add it to total_cash_balance for the
     * funds available. The key follows the name the callers give it.
     */
    @SerializedName("margin_balance")
    private String marginBalance;
    /**
     * Elements typed Object become Gson's generic values: maps, lists, strings, booleans, or
     * Doubles for every number.
     */
    @SerializedName("goal")
    private List<Object> goal;
    @SerializedName("fraction")
    private List<Object> fraction;
    @SerializedName("pro")
    private List<Object> pro;
    @SerializedName("change")
    private List<Object> change;

    /**
     * Returns the buying power.
     *
     * @return buyingPower
     */
    public final double getBuyingPower() {
        return buyingPower;
    }

    public final List<Object> getPro() {
        return pro;
    }

    public final String getReserveBalance() {
        return reserveBalance;
    }

    public final double getTotalTransferableCashBalance() {
        return totalTransferableCashBalance;
    }

    /** The cash available to spend: the total cash balance. */
    public final String getAvailableCash() {
        return total_cash_balance;
    }

    /** Cash the user can trade with now: the total cash balance. */
    public final String getAvailableForTrade() {
        return total_cash_balance;
    }

    public final String getTotalCashBalance() {
        return total_cash_balance;
    }

    public final String getTotalCashInTransit() {
        return total_cash_in_transit;
    }

    public final String getTotalCashOnHold() {
        return total_cash_on_hold;
    }

    public final String getSecondBalance() {
        return total_cash_balance;
    }

    public final String getThirdBalance() {
        return total_cash_in_transit;
    }

    public final String getFourthBalance() {
        return total_cash_on_hold;
    }

    public final String getMarginBalance() {
        return marginBalance;
    }
}
