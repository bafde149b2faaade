/*
 * Envelope for the portfolio summary call: status, type and message, plus the PortfolioSummary
 * under data. data is the only value with a getter, and it is null when the key is missing.
 */
package app.portfolio4;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PortfolioSummaryResponse implements Serializable {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private PortfolioSummary data;

    public PortfolioSummaryResponse() {
        // Default constructor
    }

    public PortfolioSummary getData() {
        return data;
    }
}
