/*
 * Result of a goal calculation, made of several TargetResponse blocks, one for each calculation
 * scenario, plus a numeric fv_amount. Every field carries @Expose, so each one still binds when
 * Gson is set to skip unannotated fields.
 */
package goal;

import java.io.Serializable;

import app.target.TargetResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalCalculation implements Serializable
{

    public final TargetResponse getEndDateData()
    {
        return endDateData;
    }

    public final Double getFvAmount()
    {
        return fv_amount;
    }

    public final TargetResponse getMonthlyPaymentData()
    {
        return monthlyPaymentData;
    }

    public final TargetResponse getOneTimePaymentData()
    {
        return oneTimePaymentData;
    }

    public final TargetResponse getTargetValueData()
    {
        return targetValueData;
    }

    @Expose
    @SerializedName("end_date_data")
    private TargetResponse endDateData;
    /**
     * Boxed Double, so an absent or null fv_amount stays null rather than 0.0; unboxing the result
     * of getFvAmount into a double would then throw NullPointerException.
     */
    @Expose
    @SerializedName("fv_amount")
    private Double fv_amount;
    @Expose
    @SerializedName("monthly_payment_data")
    private TargetResponse monthlyPaymentData;
    @Expose
    @SerializedName("one_time_payment_data")
    private TargetResponse oneTimePaymentData;
    @Expose
    @SerializedName("target_value_data")
    private TargetResponse targetValueData;

    /**
     * result and calculation are separate blocks, each filled only when its key appears in the
     * reply, so callers must null-check whichever block they read.
     */
    @SerializedName("result")
    @Expose
    private TargetResponse result;

    public final TargetResponse getResult() {
        return result;
    }

    /** The target calculation; its result holds the computed target_value. */
    @SerializedName("calculation")
    @Expose
    private TargetResponse calculation;

    public final TargetResponse getCalculation() {
        return calculation;
    }
}
