/*
 * One goal entry from a goal list reply, filled by Gson from snake_case keys and Serializable so
 * it can pass through Java serialization. Amounts and the completion percentage are boxed, so a
 * missing key yields null rather than zero.
 */
package app.goal4;

import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalTag;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalDetails implements Serializable {
    @Expose
    @SerializedName("goal_name")
    private String goal_name;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("icon_url")
    private String icon_url;

    /**
     * Null when "target_value" is absent; unboxing it straight into a double would then throw
     * NullPointerException.
     */
    @Expose
    @SerializedName("target_value")
    private Double target_value;

    @Expose
    @SerializedName("current_value")
    private Double current_value;

    @Expose
    @SerializedName("cash_in_transit")
    private Double cash_in_transit;

    @Expose
    @SerializedName("invested_value")
    private Double invested_value;

    @Expose
    @SerializedName("unfulfilled_sip")
    private Double unfulfilled_sip;

    /**
     * Dates stay as raw strings; no parsing or format check happens here.
     */
    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;

    /**
     * A JSON value of 40 reads as 40L; a fractional value such as 40.5 makes Gson's parse fail,
     * and an absent key gives null.
     */
    @Expose
    @SerializedName("goal_completion_percentage")
    private Long goal_completion_percentage;

    @Expose
    @SerializedName("goal_category")
    private String goal_category;

    /**
     * Null when "tags" is absent; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("tags")
    private List<GoalTag> tags;

    public final String getId() {
        return this.id;
    }

    public final Long getGoalCompletionPercentage() {
        return this.goal_completion_percentage;
    }

    public final String getGoalName() {
        return this.goal_name;
    }

    public final Double getTargetValue() {
        return this.target_value;
    }

    public final String getEndDate() {
        return this.end_date;
    }

    public final String getIconUrl() {
        return this.icon_url;
    }

    public final Double getCurrentValue() {
        return this.current_value;
    }

    public final String getGoalCategory() {
        return this.goal_category;
    }

    public final List<GoalTag> getTags() {
        return this.tags;
    }
}
