/*
 * One goal's slice of a portfolio summary: its id, category, invested amount, current value and
 * holdings.
 */
package app.portfolio4;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class GoalGroup implements Serializable {
    @SerializedName("goal_id")
    private String goal_id;

    @SerializedName("goal_category")
    private String goal_category;

    @SerializedName("invested")
    private double invested;

    /**
     * A boxed Double, unlike invested, so it is null when the key is missing. Unboxing
     * getCurrentValue's result then throws NullPointerException.
     */
    @SerializedName("current_value")
    private Double current_value;

    @SerializedName("holdings")
    private List<Holding> holdings;

    public GoalGroup() {
        // Default constructor
    }

    public List<Holding> getHoldings() {
        return holdings;
    }

    public Double getCurrentValue() {
        return current_value;
    }
}
