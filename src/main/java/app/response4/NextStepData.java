/*
 * Gson model for the data block with request_id and next_step, both Strings, each left null when
 * missing from the JSON.
 */
package app.response4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NextStepData {

    @SerializedName(value = "request_id")
    @Expose
    private String requestId;

    @SerializedName(value = "next_step")
    @Expose
    private String nextStep;

    public String getRequestId() {
        return requestId;
    }

    public String getNextStep() {
        return nextStep;
    }
}
