/*
 * Gson model for one yearly entry of FinancialData's Annual list: a fiscal year string plus BAL,
 * CASH and INC objects read as BalanceSummary, CashSummary and IncomeSummary.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

public final class AnnualStatement {

    @SerializedName("BAL")
    private BalanceSummary bal;

    @SerializedName("CASH")
    private CashSummary cash;

    /**
     * Kept as a String; InterimStatement pairs the same key with a period number.
     */
    @SerializedName("FiscalYear")
    private String fiscalYear;

    @SerializedName("INC")
    private IncomeSummary inc;

    public final BalanceSummary getBal() {
        return this.bal;
    }

    public final CashSummary getCash() {
        return this.cash;
    }

    public final String getFiscalYear() {
        return this.fiscalYear;
    }

    public final IncomeSummary getInc() {
        return this.inc;
    }
}
