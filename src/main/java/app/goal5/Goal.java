/*
 * Holds one investment goal as read from snake_case JSON keys, with each Java field named the same
 * as its key.
 */
package app.goal5;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Goal  implements Serializable {


    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("goal_name")
    private String goal_name;

    @SerializedName("target_date")
    private String target_date;

    /**
     * Amounts are doubles, so any absent key reads as 0.0 rather than null; the dates are kept as
     * raw strings and are not parsed here.
     */
    @SerializedName("target_value")
    private double target_value;

    @SerializedName("extended_target_date")
    private String extended_target_date;

    @SerializedName("current_value")
    private double current_value;

    @SerializedName("decreased_target_amount")
    private double decreased_target_amount;

    @SerializedName("increased_monthly_payment")
    private double increased_monthly_payment;

    @SerializedName("pending_sip_value")
    private double pending_sip_value;

}
