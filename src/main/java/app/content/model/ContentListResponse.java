/*
 * Serializable Gson wrapper for a list of content posts and a success flag; getData returns null,
 * not an empty list, when data is absent.
 */
package app.content.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ContentListResponse implements Serializable {
    @SerializedName("data")
    private List<ContentItem> data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final List<ContentItem> getData() {
        return this.data;
    }

    public final boolean isStatus() {
        return this.status;
    }
}
