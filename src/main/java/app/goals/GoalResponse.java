/*
 * Gson envelope whose data is a list of GoalGroup; status arrives as a String here, and only data
 * has a getter.
 */
package app.goals;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GoalResponse {

    @SerializedName("data")
    private List<GoalGroup> data;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    public final List<GoalGroup> getData() {
        return this.data;
    }
}
