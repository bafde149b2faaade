/*
 * Serializable Gson wrapper whose only accessor returns the GoalDetails under "data"; status is
 * held as a String, not a boolean.
 */
package app.model.goal;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class GoalResponse implements Serializable {
    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private GoalDetails data;

    @SerializedName("type")
    private String type;

    public final GoalDetails getData() { return this.data; }
}
