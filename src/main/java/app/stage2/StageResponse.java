/*
 * Envelope carrying a StageInfo under data, plus a message.
 */
package app.stage2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StageResponse {

    /**
     * Every field has Expose, so a Gson set to skip unexposed fields still reads them all.
     */
    @Expose
    @SerializedName("data")
    private StageInfo data;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * status is a boxed Boolean, so a missing key leaves it null rather than false.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public StageInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
