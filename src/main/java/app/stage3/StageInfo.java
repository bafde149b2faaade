/*
 * Holds the next stage and the stage to use if skipped. getNextStep returns the same nextStage,
 * and nextStageIfSkipped has no getter.
 */
package app.stage3;

import com.google.gson.annotations.SerializedName;

public final class StageInfo {
    @SerializedName("next_stage")
    private String nextStage;
    @SerializedName("next_stage_if_skipped")
    private String nextStageIfSkipped;

    public final String getNextStage() {
        return this.nextStage;
    }

    public String getNextStep() {
        return nextStage;
    }
}
