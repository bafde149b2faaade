/*
 * One reward entry in the savings reply, holding a status, an amount with its unit, a message and
 * a date. SavingsData keeps these in its rewards list.
 */
package savings;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RewardItem implements Serializable {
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
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("date")
    private String date;

    public final Double getAmount() {
        return amount;
    }

    public final String getDate() {
        return date;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }
}
