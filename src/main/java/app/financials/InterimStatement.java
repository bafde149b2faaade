/*
 * Gson model for one entry of FinancialData's Interim list: the same BAL, CASH, INC and FiscalYear
 * fields as AnnualStatement plus FiscalPeriodNumber.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

public final class InterimStatement {

    @SerializedName("BAL")
    private BalanceSummary bal;

    @SerializedName("CASH")
    private CashSummary cash;

    /**
     * Boxed Integer, so it is null when FiscalPeriodNumber is absent; unboxing it to int then
     * throws NullPointerException.
     */
    @SerializedName("FiscalPeriodNumber")
    private Integer fiscalPeriodNumber;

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

    public final Integer getFiscalPeriodNumber() {
        return this.fiscalPeriodNumber;
    }

    public final String getFiscalYear() {
        return this.fiscalYear;
    }

    public final IncomeSummary getInc() {
        return this.inc;
    }
}
