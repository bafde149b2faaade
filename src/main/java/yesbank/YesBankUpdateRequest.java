package yesbank;

import app.pan.PanDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the v1/yes_bank_kyc/ PAN update: the PAN details the user confirmed, with the screen
 * and component it belongs to, the position and the device's IP address. Unset fields are left
 * out of the JSON.
 */
public final class YesBankUpdateRequest {

    @Expose
    @SerializedName("document")
    private String document;

    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("screen_type")
    private String screenType;

    @Expose
    @SerializedName("data")
    private PanDetails data;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("customer_ip")
    private String customerIp;

    @SerializedName("retry")
    private boolean retry;

    @SerializedName("is_non_sa_test")
    private Boolean nonSaTest;

    /** The document is always the PAN; both screens set it this way. */
    public void setPanUpdate() {
        this.document = "pan";
    }

    public void applyDefaults() {
        setPanUpdate();
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setPersonalDetails(PanDetails details) {
        this.data = details;
    }

    public void setDetails(PanDetails details) {
        this.data = details;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /** The device's IP address (androidx.datastore.preferences.b_2.getDeviceIpAddress()). */
    public void setDeviceId(String customerIp) {
        this.customerIp = customerIp;
    }

    public void setRouteName(String customerIp) {
        this.customerIp = customerIp;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setNonSaTest(boolean nonSaTest) {
        this.nonSaTest = nonSaTest;
    }
}
