package app.model.fees2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FeeData {
    /**
     * Elements are untyped Objects, so callers must check and cast each entry.
     */
    @SerializedName("fees")
    private List<Object> fees;

    @SerializedName("total_fee")
    private TotalFee totalFee;

    public final List<Object> getFees() { return this.fees; }

    /** The fee lines of the quote, shown row by row under the total. */
    public final List<Object> getFeeBreakdown() { return this.fees; }

    public final List<Object> getFeeItems() { return this.fees; }

    public final TotalFee getTotalFee() { return this.totalFee; }
}
