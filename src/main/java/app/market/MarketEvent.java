/*
 * Describes one market event as Gson reads it. The date, start and end times stay raw strings next
 * to an event_status flag, and nothing here parses or checks the times.
 */
package app.market;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MarketEvent {
    public final String getDate() {
        return this.date;
    }
    @SerializedName(value = "date")
    @Expose
    private String date;
    public final String getEndTime() {
        return this.endTime;
    }
    @SerializedName(value = "end_time")
    @Expose
    private String endTime;
    public final String getEvent() {
        return this.event;
    }
    @SerializedName(value = "event")
    @Expose
    private String event;
    public final Boolean getEventStatus() {
        return this.eventStatus;
    }
    /**
     * A boxed Boolean that is null when event_status is missing, so testing it directly with if or
     * ! would throw.
     */
    @SerializedName(value = "event_status")
    @Expose
    private Boolean eventStatus;
    public final String getStartTime() {
        return this.startTime;
    }
    @SerializedName(value = "start_time")
    @Expose
    private String startTime;
}
