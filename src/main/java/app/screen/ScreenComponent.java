/*
 * Describes a screen component to be sent as JSON: component id, document and screen type each
 * have a setter, while data has no setter here and stays null.
 */
package app.screen;

import com.google.gson.annotations.SerializedName;

public final class ScreenComponent {
    @SerializedName("component_id")
    private String componentId;

    @SerializedName("data")
    private ComponentData data;

    @SerializedName("document")
    private String document;

    @SerializedName("screen_type")
    private String screenType;

    public final void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public final void setDocument(String document) {
        this.document = document;
    }

    public final void setScreenType(String screenType) {
        this.screenType = screenType;
    }

}
