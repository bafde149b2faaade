/*
 * Goal record filled by Gson from snake_case keys and marked Serializable; its amounts are boxed
 * Double, so a missing key gives null rather than zero.
 */
package goal4;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Goal implements Serializable {

    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("goal_name")
    private String goal_name;

    /**
     * Callers that unbox this must check for null first, or a missing "current_value" throws
     * NullPointerException.
     */
    @SerializedName("current_value")
    private Double current_value;

    @SerializedName("pending_sip_value")
    private Double pending_sip_value;

    @SerializedName("monthly_payment")
    private Double monthly_payment;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("target_value")
    private Double target_value;

    /**
     * The target date stays a raw string; nothing here parses it into a date.
     */
    @SerializedName("target_date")
    private String target_date;

    public final Double getCurrentValue() {
        return current_value;
    }

    public final String getGoalCategory() {
        return goal_category;
    }

    public final String getGoalName() {
        return goal_name;
    }

    public final Double getMonthlyPayment() {
        return monthly_payment;
    }

    public final Double getPendingSipValue() {
        return pending_sip_value;
    }

    public final String getTargetDate() {
        return target_date;
    }

    /**
     * Null when "target_value" is absent; unboxing it then throws.
     */
    public final Double getTargetValue() {
        return target_value;
    }
}
