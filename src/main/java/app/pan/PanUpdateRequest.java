package app.pan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * componentName and screenType are fixed to 'PAN' and 'PAN_update' by their own methods, and both
 * stay null until those are called.
 */
public final class PanUpdateRequest {
    @Expose
    @SerializedName("component_id")
    private String componentId;
    @Expose
    @SerializedName("component_name")
    private String componentName;
    @Expose
    @SerializedName("data")
    private PanDetails data;
    @Expose
    @SerializedName("screen_type")
    private String screenType;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setComponentNamePan() {
        componentName = "PAN";
    }

    public final void setData(PanDetails data) {
        this.data = data;
    }

    public final void setScreenTypePanUpdate() {
        screenType = "PAN_update";
    }

    public void setDetails(PanDetails value) {
        this.data = value;
    }
}
