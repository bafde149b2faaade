package identity.aadhaar;

import java.io.Serializable;

import ri.a_2;
import ri.c_2;

public final class AadhaarUpdateRequest implements Serializable, Comparable {
    @a_2
    @c_2("data")
    private AadhaarDetails data;

    @a_2
    @c_2("user_id")
    private String userId;

    @a_2
    @c_2("component_id")
    private String componentId;

    @a_2
    @c_2("component_name")
    private String componentName;

    @a_2
    @c_2("screen_type")
    private String screenType;

    /**
     * Any two requests compare equal, so sorting keeps their input order and a sorted set keeps
     * only one.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * Component name and screen type take only these fixed literals.
     */
    public void setAadhaarComponentName() {
        this.componentName = "Adhar";
    }

    public void setData(AadhaarDetails data) {
        this.data = data;
    }

    public void setUpdateScreenType() {
        this.screenType = "ADHAR_update";
    }

    /**
     * Stores an empty string rather than null.
     */
    public void clearUserId() {
        this.userId = "";
    }
}
