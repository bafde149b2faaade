/*
 * Gson-mapped status of one component: its name in dw_component, an id, a Boolean status and a
 * dw_status string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ComponentStatus {

    @Expose
    @SerializedName(value = "dw_component")
    private String dwComponent;

    @Expose
    @SerializedName(value = "component_id")
    private String componentId;

    /**
     * Boxed, so a missing status key reads back as null rather than false.
     */
    @Expose
    @SerializedName(value = "status")
    private Boolean status;

    @Expose
    @SerializedName(value = "dw_status")
    private String dw_status;

    public String getDwComponent() {
        return dwComponent;
    }

    public String getDwStatus() {
        return dw_status;
    }

    public Boolean getStatus() {
        return status;
    }
}
