/*
 * Reads an instrument list reply: the status flag, a market_status string kept at list level, and
 * the data array parsed element by element into Instrument objects; getData is null without data.
 */
package app.model.instrument;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class InstrumentListResponse {

    @SerializedName("market_status")
    private String marketStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private List<Instrument> data;

    public List<Instrument> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMarketStatus() {
        return marketStatus;
    }
}
