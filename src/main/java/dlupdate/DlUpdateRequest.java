package dlupdate;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user-details update (v2/update/) with a new drivingLicence as address proof.
 * The screen type and component name are the ones the re-verify request uses for this document.
 */
public final class DlUpdateRequest {

    @SerializedName("screen_type")
    private String screenType;

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("component_name")
    private String componentName;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private DlUpdateData data;

    public void setScreenType() {
        this.screenType = "DrivingLicense_update";
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentName() {
        this.componentName = "POA";
    }

    /** The request updates an existing document (R8 dropped the literal; "update" is inferred). */
    public void setType() {
        this.type = "update";
    }

    public void setData(DlUpdateData data) {
        this.data = data;
    }
}
