package app.transport;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a "v1/yes_bank_kyc/" step request: the screen and document it belongs to, the
 * component id of the step, and the step's own payload under data. It is sent through Gson, so
 * fields left unset are left out.
 */
public final class RequestBuilder {
    @SerializedName("screen_type") private String screenType;
    @SerializedName("component_id") private String componentId;
    @SerializedName("document") private String document;
    @SerializedName("data") private Object data;

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(String value) {
        this.screenType = value;
    }

    public void setRequestType(String value) {
        this.screenType = value;
    }
}
