package vkycrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the VKYC start request built by VKYCActivity.buildVkycRequest: the KYC component, the
 * module and flow ("vkyc"), the device location and IP when known, and the extras object. Fields
 * left unset are null and Gson leaves them out.
 */
public final class RequestBuilder {
    @SerializedName("component_id") private String componentId;
    @SerializedName("module") private String module;
    @SerializedName("flow") private String flow;
    @SerializedName("latitude") private String latitude;
    @SerializedName("longitude") private String longitude;
    @SerializedName("customer_ip") private String customerIp;
    @SerializedName("extras") private RequestExtras extras;

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCustomerIp(String customerIp) {
        this.customerIp = customerIp;
    }

    public void setExtras(RequestExtras extras) {
        this.extras = extras;
    }
}
