/*
 * Serializable Gson mapping of a monthly savings summary: saved, expected and actual amounts, plus
 * status and remaining-time strings. The amounts are Double wrappers, so a missing key yields
 * null.
 */
package app.model.savings;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavingsDetails implements Serializable {
    @Expose
    @SerializedName("monthly_savings")
    private Double monthly_savings;

    @Expose
    @SerializedName("monthly_status")
    private String monthly_status;

    /**
     * The remaining-time and monthly-remaining values stay as strings; nothing here computes them
     * from the amounts.
     */
    @Expose
    @SerializedName("time_remaining")
    private String time_remaining;

    @Expose
    @SerializedName("total_saved")
    private Double total_saved;

    @Expose
    @SerializedName("monthly_remaining")
    private String monthly_remaining;

    @Expose
    @SerializedName("expected_amount")
    private Double expected_amount;

    @Expose
    @SerializedName("actual_amount")
    private Double actual_amount;

    /**
     * es_status is primitive and reads false when the key is absent.
     */
    @Expose
    @SerializedName("es_status")
    private boolean es_status;


    public final Double getExpectedAmount() { return this.expected_amount; }

    public final String getMonthlyRemaining() { return this.monthly_remaining; }

    public final Double getMonthlySavings() { return this.monthly_savings; }

    public final String getMonthlyStatus() { return this.monthly_status; }

    public final String getTimeRemaining() { return this.time_remaining; }

    public final Double getTotalSaved() { return this.total_saved; }

    public final boolean isEsStatus() { return this.es_status; }

    /**
     * getMonthlySaved, getMonthlySaving and getMonthlySavings all return the same field; unboxing
     * a null result into double throws a NullPointerException.
     */
    public final Double getMonthlySaved() {
        return monthly_savings;
    }

    public final Double getMonthlySaving() {
        return monthly_savings;
    }
}
