/*
 * Gson mapping that holds only the next stage name; getStep is an alias of getNextStage.
 */
package app.model.stage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StageDetails {
    @Expose
    @SerializedName("next_stage")
    private String nextStage;

    public final String getNextStage() { return this.nextStage; }

    public String getStep() {
        return nextStage;
    }
}
