/*
 * Wraps a list of SelectableItem under data, along with a status flag. getData returns the stored
 * list itself, so changes such as setSelected are seen by every holder of the list; it is null
 * when data is absent.
 */
package app.selection;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SelectableListResponse {
    @SerializedName("data")
    private List<SelectableItem> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final List<SelectableItem> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
