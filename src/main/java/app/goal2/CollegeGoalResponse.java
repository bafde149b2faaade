/*
 * Wraps a college goal reply. Gson places the object under data into a CollegeGoal, which getData
 * returns, and keeps status as text.
 */
package app.goal2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CollegeGoalResponse implements Serializable {
    @SerializedName(value = "data")
    private CollegeGoal data;
    public final CollegeGoal getData() {
        return this.data;
    }
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "type")
    private String type;
}
