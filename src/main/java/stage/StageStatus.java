/*
 * Stage status data; getStatus and getTransactionStatus return the same string, and status_message
 * and next_stage have no getters.
 */
package stage;

import com.google.gson.annotations.SerializedName;

public final class StageStatus {

    @SerializedName("status")
    private String status;

    @SerializedName("status_message")
    private String statusMessage;

    @SerializedName("next_stage")
    private String nextStage;

    public final String getStatus() {
        return status;
    }

    public String getTransactionStatus() {
        return status;
    }
}
