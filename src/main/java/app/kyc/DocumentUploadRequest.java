package app.kyc;

import ri.c_2;

public final class DocumentUploadRequest {

    @ri.a_2
    @c_2("component_id")
    private String componentId;

    @ri.a_2
    @c_2("data")
    private IdentityDocumentDetails data;

    @ri.a_2
    @c_2("document")
    private String document;

    @ri.a_2
    @c_2("screen_type")
    private String screenType;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setData(IdentityDocumentDetails identityDocumentDetails) {
        this.data = identityDocumentDetails;
    }

    /**
     * document can only ever hold "passport" because no setter takes another value; it is null
     * until this runs.
     */
    public final void setDocumentPassport() {
        this.document = "passport";
    }

    public final void setScreenTypePoaUpdate() {
        this.screenType = "poa_update";
    }
}
