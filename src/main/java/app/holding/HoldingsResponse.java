/*
 * Serializable Gson envelope whose data is a list of HoldingItem rows. getData returns the stored
 * list itself, which is null when the key is absent.
 */
package app.holding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class HoldingsResponse implements Serializable {

    @SerializedName("data")
    private List<HoldingItem> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final List<HoldingItem> getData() {
        return this.data;
    }
}
