/*
 * Serializable Gson envelope carrying one GoalData. Status here is a string rather than a boolean,
 * and only data has a getter.
 */
package app.goal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class GoalResponse implements Serializable {

    @SerializedName("data")
    private GoalData data;

    @SerializedName("status")
    private String status;

    @SerializedName("type")
    private String type;

    public final GoalData getData() {
        return this.data;
    }
}
