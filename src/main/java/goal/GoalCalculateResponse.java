/*
 * Serializable envelope whose getData returns the parsed GoalCalculation. Status, message and type
 * are read but not exposed, and @Expose keeps them bound when Gson skips unannotated fields.
 */
package goal;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GoalCalculateResponse implements Serializable
{

    public final GoalCalculation getData()
    {
        return goalCalculateV3Data;
    }

    @Expose
    @SerializedName("data")
    private GoalCalculation goalCalculateV3Data;
    @Expose
    @SerializedName("status")
    private boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("type")
    private String type;
}
