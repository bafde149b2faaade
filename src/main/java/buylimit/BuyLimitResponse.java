/*
 * Gson envelope that wraps a BuyLimit payload with a status flag, a type and a message. A missing
 * status key reads as false, and a missing data key leaves getData null.
 */
package buylimit;

import com.google.gson.annotations.SerializedName;

public final class BuyLimitResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private BuyLimit data;

    public final BuyLimit getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }


}
