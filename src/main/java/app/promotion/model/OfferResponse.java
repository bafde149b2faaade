/*
 * The Gson reply for offers. getData returns the OfferAvailability under data and getStatus
 * returns the status flag; type and message have no getters.
 */
package app.promotion.model;

import com.google.gson.annotations.SerializedName;

public final class OfferResponse {
    @SerializedName("data")
    private OfferAvailability data;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    public final OfferAvailability getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }
}
