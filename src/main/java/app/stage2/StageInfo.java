/*
 * Holds the next_stage string; getNextStage and getStage both return that same field, so they
 * always agree.
 */
package app.stage2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StageInfo {

    @Expose
    @SerializedName("next_stage")
    private String nextStage;

    public String getNextStage() {
        return nextStage;
    }

    public String getStage() {
        return nextStage;
    }
}
