package app.model.fees2;

import java.util.List;

import app.remit.fee.FeeItem;

import com.google.gson.annotations.SerializedName;

public final class FeeData {
    @SerializedName("fees")
    private List<FeeItem> fees;

    @SerializedName("total_fee")
    private TotalFee totalFee;

    public final List<FeeItem> getFees() { return this.fees; }

    /** The fee lines of the quote, shown row by row under the total. */
    public final List<FeeItem> getFeeBreakdown() { return this.fees; }

    public final List<FeeItem> getFeeItems() { return this.fees; }

    public final TotalFee getTotalFee() { return this.totalFee; }
}
