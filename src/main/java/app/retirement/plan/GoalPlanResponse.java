/*
 * Envelope that Gson parses around a single GoalPlan. Its status is a string, unlike the Boolean
 * status of the bank and corporate-action envelopes.
 */
package app.retirement.plan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class GoalPlanResponse implements Serializable {
    @SerializedName(value = "data")
    private GoalPlan data;
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "type")
    private String type;

    public GoalPlan getData() {
        return data;
    }
}
