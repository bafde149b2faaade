/*
 * Gson envelope for an item list: data holds the Item entries and status the flag, while type is
 * mapped but has no getter.
 */
package app.model2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ItemListResponse {

    @SerializedName("data")
    private List<Item> data;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    /**
     * Null when the JSON has no data key, so callers must check before iterating.
     */
    public final List<Item> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
