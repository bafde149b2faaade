/*
 * Gson model naming the next stage of a flow, read under either of two method names.
 */
package app.stage;

import com.google.gson.annotations.SerializedName;

public final class NextStage {
    @SerializedName("next_stage")
    private String nextStage;

    public final String getNextStage() {
        return this.nextStage;
    }

    /**
     * This returns the same field as getNextStage.
     */
    public String getNextStep() {
        return nextStage;
    }
}
