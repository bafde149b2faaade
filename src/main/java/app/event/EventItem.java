/*
 * Maps one entry of an event list. Gson sets every annotated field by its key, and the getters
 * return the values as read; nothing here parses the date text.
 */
package app.event;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EventItem implements Serializable {
    public final String getDate() {
        return this.date;
    }
    @SerializedName(value = "date")
    @Expose
    private String date;
    @SerializedName(value = "dark_icon")
    @Expose
    private String dark_icon;
    /**
     * Boxed, so a missing event_id stays null, and unboxing getEventId's result to int would then
     * throw NullPointerException.
     */
    @SerializedName(value = "event_id")
    @Expose
    private Integer eventId;
    @SerializedName(value = "event_type")
    @Expose
    private String eventType;
    @SerializedName(value = "icon")
    @Expose
    private String icon;
    public final String getSubtitle() {
        return this.subtitle;
    }
    @SerializedName(value = "subtitle")
    @Expose
    private String subtitle;
    public final String getTitle() {
        return this.title;
    }
    @SerializedName(value = "title")
    @Expose
    private String title;
    public final Integer getEventId() {
        return this.eventId;
    }
    public final String getEventType() {
        return this.eventType;
    }
}
