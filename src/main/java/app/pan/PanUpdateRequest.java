package app.pan;

/**
 * componentName and screenType are fixed to 'PAN' and 'PAN_update' by their own methods, and both
 * stay null until those are called.
 */
public final class PanUpdateRequest {
    @ri.a_2
    @ri.c_2("component_id")
    private String componentId;
    @ri.a_2
    @ri.c_2("component_name")
    private String componentName;
    @ri.a_2
    @ri.c_2("data")
    private PanDetails data;
    @ri.a_2
    @ri.c_2("screen_type")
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
}
