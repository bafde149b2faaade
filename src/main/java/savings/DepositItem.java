/*
 * One deposit record from the savings reply: a status, a numeric amount with its unit, a date and
 * a deposit id. SavingsData keeps these in its deposits list.
 */
package savings;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DepositItem implements Serializable {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("amount")
    private Double amount;

    @Expose
    @SerializedName("unit")
    private String unit;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("deposit_id")
    private String deposit_id;

    public final Double getAmount() {
        return amount;
    }

    public final String getDate() {
        return date;
    }

    public final String getDepositId() {
        return deposit_id;
    }

    public final String getStatus() {
        return status;
    }
}
