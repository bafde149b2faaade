/*
 * Wraps a JSON reply whose data key maps to a StageInfo, with message, status and type alongside.
 * Callers read data and message through getters.
 */
package envelope;

import app.stage2.StageInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResultEnvelope {

    @SerializedName("data")
    @Expose
    private StageInfo data;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Boxed Boolean, so a missing status key leaves null rather than false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;

    public final StageInfo getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }
}
