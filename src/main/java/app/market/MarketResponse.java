/*
 * Top-level market reply. Gson fills the session times from data into MarketTimings and a single
 * event into MarketEvent, and the getters return those objects, or null for keys the reply lacks.
 */
package app.market;

import com.google.gson.annotations.SerializedName;

public final class MarketResponse {
    public final MarketTimings getData() {
        return this.data;
    }
    @SerializedName(value = "data")
    private MarketTimings data;
    public final MarketEvent getEvent() {
        return this.event;
    }
    @SerializedName(value = "event")
    private MarketEvent event;
    public final String getMessage() {
        return this.message;
    }
    @SerializedName(value = "message")
    private String message;
    @SerializedName(value = "status")
    private boolean status;
    @SerializedName(value = "type")
    private String type;
}
