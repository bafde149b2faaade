/*
 * Request body serialized by Gson. Its setters fill screen_type, component_id and document one by
 * one. Helper methods write fixed values into the same fields, so whichever call runs last decides
 * what is sent.
 */
package onboarding2;

import com.google.gson.annotations.SerializedName;

public final class ScreenRequest {

    @SerializedName("screen_type")
    private String screenType;

    @SerializedName("component_id")
    private String componentId;

    @SerializedName("document")
    private String document;

    /**
     * No method here assigns data, and Gson skips null fields by default, so this key is left out
     * of the JSON unless it is set elsewhere.
     */
    @SerializedName("data")
    private ScreenData data;


    /**
     * Replaces any id given earlier through setComponentId.
     */
    public final void useDefaultComponentId() {
        componentId = "8a5d773f-a3dc-439c-9c71-5bfb4d753b0b";
    }

    public final void setDocumentToDeclaration() {
        this.document = "data_declaration";
    }

    public final void setScreenTypeToDeclaration() {
        this.screenType = "data_declaration";
    }

    public void setComponentId(String value) {
        this.componentId = value;
    }

    public void setDocument(String value) {
        this.document = value;
    }

    public void setScreenType(String value) {
        this.screenType = value;
    }
}
