/*
 * Gson envelope of the fee call; only the FeeSummary payload has a getter, and it is null when
 * data is absent.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeResponse implements Serializable {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private FeeSummary data;

    public FeeSummary getData() {
        return data;
    }


}
