/*
 * Request body for uploading an identity document. It is filled through setters with a component
 * id and an IdentityDocumentDetails payload, and the parameterless setters fix document to
 * passport and screen_type to poa_update.
 */
package app.kyc;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class DocumentUploadRequest {

    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("data")
    private IdentityDocumentDetails data;

    @Expose
    @SerializedName("document")
    private String document;

    @Expose
    @SerializedName("screen_type")
    private String screenType;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setData(IdentityDocumentDetails identityDocumentDetails) {
        this.data = identityDocumentDetails;
    }

    public final void setDocumentPassport() {
        this.document = "passport";
    }

    public final void setScreenTypePoaUpdate() {
        this.screenType = "poa_update";
    }


    // Names the address-proof screen uses for the two fixed values.
    public final void setScreenType() {
        setScreenTypePoaUpdate();
    }

    public final void setComponentName() {
        setDocumentPassport();
    }
}
