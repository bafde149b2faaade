package app.offer;

import com.google.gson.annotations.SerializedName;

public final class OfferResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private OfferData data;
    @SerializedName("type")
    private String type;

    public final OfferData getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    /** Header of the apply-coupon reply shown with the message; null when absent. */
    @SerializedName("title")
    private String title;

    public final String getTitle() {
        return title;
    }

    /**
     * A primitive boolean is false when never set, so it is indistinguishable from an explicit
     * false.
     */
    public final boolean getStatus() {
        return status;
    }
}
