/*
 * Gson request body for a document check carrying a component id, the Address payload, screen
 * type, attempt count, location strings, customer IP and a retry flag. Only document,
 * component_id, data and screen_type carry @Expose, so a Gson built to require it sends just those
 * four. setAddress and setIpAddress write the same fields as setData and setCustomerIp.
 */
package app.kyc4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VerificationRequest {

    @Expose
    @SerializedName("document")
    private String document;

    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("data")
    private Address data;

    @Expose
    @SerializedName("screen_type")
    private String screenType;

    @SerializedName("attempt")
    private int attempt;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("customer_ip")
    private String customer_ip;

    @SerializedName("retry")
    private boolean retry;


    /**
     * Takes no argument: document is fixed to the literal aadhaar, and it stays null if this is
     * never called.
     */
    public final void setDocumentAadhaar() {
        this.document = "aadhaar";
    }

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setData(Address data) {
        this.data = data;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setRetry(boolean retry) {
        this.retry = retry;
    }

    public final void setCustomerIp(String customerIP) {
        this.customer_ip = customerIP;
    }

    public final void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public final void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setAddress(Address value) {
        this.data = value;
    }

    public void setIpAddress(String value) {
        this.customer_ip = value;
    }
}
