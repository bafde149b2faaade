/*
 * Builds the request body for one KYC component. A caller sets the component id and a filled
 * KycDocumentData, and the two no-argument methods stamp fixed document and screen-type strings.
 * Gson writes each field under its snake_case key.
 */
package app.kyc5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycComponentRequest {
    @Expose
    @SerializedName("component_id")
    private String componentId;
    @Expose
    @SerializedName("data")
    private KycDocumentData data;
    @Expose
    @SerializedName("document")
    private String document;
    @Expose
    @SerializedName("screen_type")
    private String screenType;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setData(KycDocumentData kycDocumentData) {
        this.data = kycDocumentData;
    }

    /**
     * Overwrites document with a fixed value. No method here accepts any other document type.
     */
    public final void selectDrivingLicence() {
        this.document = "drivingLicence";
    }

    public final void selectPoaUpdate() {
        this.screenType = "poa_update";
    }


    // Names the address-proof screen uses for the two fixed values.
    public final void setScreenType() {
        selectPoaUpdate();
    }

    /**
     * Despite its name, this sets the document field through selectDrivingLicence and leaves
     * componentId untouched; only setComponentId writes the id.
     */
    public final void setComponentName() {
        selectDrivingLicence();
    }
}
