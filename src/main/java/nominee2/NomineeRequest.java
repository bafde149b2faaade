/*
 * Request envelope for submitting nominee details: the NomineeDetails under "data", a document
 * name, a component id, a screen type, location, customer IP and a retry flag. The data, document,
 * componentId and screenType fields carry @Expose; the location, IP and retry fields do not.
 */
package nominee2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NomineeRequest implements Serializable {

    @Expose
    @SerializedName("data")
    private NomineeDetails data;

    @Expose
    @SerializedName("document")
    private String document;

    @Expose
    @SerializedName("component_id")
    private String componentId;

    /**
     * Coordinates are kept as strings and passed through unchanged.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("customer_ip")
    private String customer_ip;

    /**
     * Primitive flag, sent as false unless setRetry(true) is called.
     */
    @SerializedName("retry")
    private boolean retry;

    @Expose
    @SerializedName("screen_type")
    private String screenType;

    public final NomineeDetails getData() {
        return data;
    }

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setCustomerIp(String customer_ip) {
        this.customer_ip = customer_ip;
    }

    public final void setData(NomineeDetails data) {
        this.data = data;
    }

    // The nominee screen's name for setData.
    public final void setNomineeDetails(NomineeDetails data) {
        this.data = data;
    }

    /**
     * Takes no argument and always stores the fixed document name "nominee_details".
     */
    public final void setNomineeDocument() {
        this.document = "nominee_details";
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

    public final void setScreenType(String screenType) {
        this.screenType = screenType;
    }

}
