/*
 * Describes one step of the sign-up flow, with a component id, a name and a boxed completion
 * status that setStatus can overwrite in memory.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SignUpStep {

    @SerializedName("component_id")
    @Expose private String componentId;

    @SerializedName("signup_component")
    @Expose private String signupComponent;

    @SerializedName("status")
    @Expose private Boolean status;

    public String getSignupComponent() {
        return signupComponent;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getName() {
        return signupComponent;
    }

    /**
     * Returns the boxed status as it is, so it is null when the key was missing, and testing it
     * directly in an if throws while unboxing.
     */
    public Boolean isCompleted() {
        return status;
    }
}
