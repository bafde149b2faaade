/*
 * Top-level reply for the event list: Gson turns the data array into EventItem objects, and
 * getData returns that list as is.
 */
package app.event;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EventResponse {
    public final List<EventItem> getData() {
        return this.data;
    }
    /**
     * Stays null when the reply has no data key, so callers must check before iterating.
     */
    @SerializedName(value = "data")
    @Expose
    private List<EventItem> data = null;
    @SerializedName(value = "message")
    @Expose
    private String message;
    @SerializedName(value = "status")
    @Expose
    private Boolean status;
    @SerializedName(value = "type")
    @Expose
    private String type;
}
