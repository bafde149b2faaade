/*
 * Gson model holding the Annual and Interim statement lists; either list is null, not empty, when
 * its key is missing.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FinancialData {

    @SerializedName("Annual")
    private List<AnnualStatement> annual;

    @SerializedName("Interim")
    private List<InterimStatement> interim;

    public final List<AnnualStatement> getAnnual() {
        return this.annual;
    }

    public final List<InterimStatement> getInterim() {
        return this.interim;
    }
}
