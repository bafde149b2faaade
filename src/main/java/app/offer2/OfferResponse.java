/*
 * Top-level offer reply carrying a status flag, message, type, a long description and the nested
 * OfferContent. status is a primitive boolean, so a reply without it reads as false, and data is
 * null when absent.
 */
package app.offer2;

import com.google.gson.annotations.SerializedName;

public final class OfferResponse {
    @SerializedName("data")
    private OfferContent data;
    @SerializedName("long_description")
    private String longDescription;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final OfferContent getData() {
        return this.data;
    }

    /**
     * This is distinct from OfferDetails.getLongDescription; it is read from the top level of the
     * reply, not from the coupon template.
     */
    public final String getLongDescription() {
        return this.longDescription;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
