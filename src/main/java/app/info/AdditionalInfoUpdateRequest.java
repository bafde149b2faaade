/*
 * Write-only Gson request body for an additional-info update. Callers fill it through setters,
 * nest a ResidenceDetails under data, and Gson writes it as JSON using the @SerializedName keys.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public final class AdditionalInfoUpdateRequest {
    @SerializedName("component_id")
    private String componentId;

    @SerializedName("customer_ip")
    private String customer_ip;

    @SerializedName("data")
    private ResidenceDetails data;

    @SerializedName("document")
    private String document;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    /**
     * Primitive, so retry is always written, and it is false unless setRetry(true) is called.
     */
    @SerializedName("retry")
    private boolean retry;

    @SerializedName("screen_type")
    private String screenType;

    /**
     * No setter here writes userId, so it stays null unless set by reflection; Gson leaves null
     * fields out of its output by default.
     */
    @SerializedName("user_id")
    private String userId;

    public AdditionalInfoUpdateRequest() {
        // Default constructor
    }
    
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }
    
    public void setCustomerIp(String customerIp) {
        this.customer_ip = customerIp;
    }
    
    /**
     * document and screen_type are fixed to the same literal by two separate calls, so a caller
     * needs both calls for both keys to be sent.
     */
    public void setDocumentToAdditionalInfoUpdate() {
        this.document = "additional_info_update";
    }
    
    public void setData(ResidenceDetails data) {
        this.data = data;
    }
    
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    
    public void setRetry(boolean retry) {
        this.retry = retry;
    }
    
    public void setScreenTypeToAdditionalInfoUpdate() {
        this.screenType = "additional_info_update";
    }
}
