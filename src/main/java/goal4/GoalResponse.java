/*
 * Top-level goal reply; getData returns the single Goal under "data", or null if that key is
 * missing.
 */
package goal4;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class GoalResponse implements Serializable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private Goal data;

    public final Goal getData() {
        return data;
    }
}
