/*
 * Outgoing request body filled through setters, then serialised by Gson under snake_case keys. It
 * carries a component id, customer IP, latitude and longitude strings, a retry flag and a
 * SkipNomineeFlag payload under data. The two use methods fix document and screen_type to one
 * constant each, and a field left unset stays null or false.
 */
package nominee;

import com.google.gson.annotations.SerializedName;

public final class NomineeRequest {

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("customer_ip")
    private String customer_ip;

    @SerializedName("data")
    private SkipNomineeFlag data;

    @SerializedName("document")
    private String document;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("retry")
    private boolean retry;

    @SerializedName("screen_type")
    private String screenType;

    public final void setComponentId(String component_id) {
        componentId = component_id;
    }

    public final void setCustomerIp(String customer_ip) {
        this.customer_ip = customer_ip;
    }

    public final void setData(SkipNomineeFlag data) {
        this.data = data;
    }

    /**
     * Takes no argument, so document can only ever be set to this one value.
     */
    public final void useNomineeDocument() {
        document = "nominee_details";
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

    public final void useNomineeScreen() {
        screenType = "nominee_details";
    }
}
