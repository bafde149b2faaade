/*
 * Envelope that Gson parses around one RetirementPlan, read through getData. Status and type are
 * parsed as strings but have no getters.
 */
package app.retirement.plan;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public final class RetirementPlanResponse implements Serializable {
    @SerializedName(value = "status")
    private String status;
    @SerializedName(value = "data")
    private RetirementPlan data;
    @SerializedName(value = "type")
    private String type;

    public RetirementPlan getData() {
        return data;
    }
}
