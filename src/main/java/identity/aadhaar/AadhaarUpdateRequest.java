/*
 * Wraps an identity record with the metadata of the screen component that submits it, for Gson to
 * write as one JSON object with the record nested under data. Component name and screen type come
 * from fixed values set by their no-argument setters.
 */
package identity.aadhaar;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AadhaarUpdateRequest implements Serializable, Comparable {
    @Expose
    @SerializedName("data")
    private AadhaarDetails data;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("component_name")
    private String componentName;

    @Expose
    @SerializedName("screen_type")
    private String screenType;

    @Override
    public int compareTo(Object o) {
        // Every pair compares as equal.
        return 0;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setAadhaarComponentName() {
        this.componentName = "Adhar";
    }

    public void setData(AadhaarDetails data) {
        this.data = data;
    }

    public void setUpdateScreenType() {
        this.screenType = "ADHAR_update";
    }

    public void clearUserId() {
        // Sets an empty string rather than null, so Gson still writes the user_id key.
        this.userId = "";
    }
}
