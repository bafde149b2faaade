/*
 * Top-level voter ID reply wrapping VoterIdDetails under "data" with a message, type and status.
 */
package app.kyc3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VoterIdResponse {
    /**
     * Boxed Boolean, so a missing key is null rather than false.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private VoterIdDetails data;

    @Expose
    @SerializedName("type")
    private String type;
}
