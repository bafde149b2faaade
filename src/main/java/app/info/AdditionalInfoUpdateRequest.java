package app.info;

import ri.c_2;

/**
 * Both document and screen type get the same fixed value "additional_info_update" through their
 * no-argument setters.
 */
public final class AdditionalInfoUpdateRequest {
    @c_2("component_id")
    private String componentId;

    @c_2("customer_ip")
    private String customer_ip;

    @c_2("data")
    private ResidenceDetails data;

    @c_2("document")
    private String document;

    @c_2("latitude")
    private String latitude;

    @c_2("longitude")
    private String longitude;

    /**
     * Defaults to false until setRetry is called.
     */
    @c_2("retry")
    private boolean retry;

    @c_2("screen_type")
    private String screenType;

    @c_2("user_id")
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
    
    public void setDocumentToAdditionalInfoUpdate() {
        this.document = "additional_info_update";
    }
    
    /**
     * Stores the reference, not a copy, so later changes to the ResidenceDetails show in this
     * request.
     */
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
