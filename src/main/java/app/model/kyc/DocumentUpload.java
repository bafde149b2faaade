/*
 * Request body for a document upload, filled through setters and then serialized by Gson under
 * snake_case keys. The images travel as strings alongside the component id, document name, screen
 * type, retry flag, coordinates and customer IP.
 */
package app.model.kyc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DocumentUpload {
    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("document")
    private String document;

    @Expose
    @SerializedName("front_image")
    private String frontImage;

    @Expose
    @SerializedName("back_image")
    private String backImage;

    @SerializedName("retry")
    private boolean retry;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;


    @Expose
    @SerializedName("screen_type")
    private String screenType;


    @SerializedName("customer_ip")
    private String customer_ip;


    public final void setBackImage(String v) { this.backImage = v; }

    public final void setComponentId(String v) { this.componentId = v; }

    public final void setCustomerIp(String v) { this.customer_ip = v; }

    public final void setDocument(String v) { this.document = v; }

    public final void setFrontImage(String v) { this.frontImage = v; }

    public final void setLatitude(String v) { this.latitude = v; }

    public final void setLongitude(String v) { this.longitude = v; }

    public final void setRetry(boolean v) { this.retry = v; }

    public final void setScreenType(String v) { this.screenType = v; }
}
