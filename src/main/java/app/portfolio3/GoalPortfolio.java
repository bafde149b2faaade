/*
 * Gson model of one goal's portfolio: id, current value, total invested, asset allocation and
 * holdings. Gson keeps allocation as a raw JsonObject tree and holdings as a list of Object, so
 * their nested shapes are not checked.
 */
package app.portfolio3;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public final class GoalPortfolio implements Serializable {

    @SerializedName("goal_id")
    private String goal_id;
    @SerializedName("current_value")
    private double current_value;
    @SerializedName("total_invested")
    private double total_invested;
    @SerializedName("asset_allocation")
    private JsonObject asset_allocation;
    @SerializedName("holdings")
    private List<Object> holdings;

}
