/*
 * Top-level goal list reply wrapping the GoalListData payload under "data".
 */
package app.goal4;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalListResponse implements Serializable {
    @Expose
    @SerializedName("data")
    private GoalListData goalListDataResponse;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public final GoalListData getGoalListDataResponse() {
        return this.goalListDataResponse;
    }
}
