package app.model;

import ri.a_2;
import ri.c_2;

public final class SignUpStep {

    @c_2("component_id")
    @a_2 private String componentId;

    @c_2("signup_component")
    @a_2 private String signupComponent;

    @c_2("status")
    @a_2 private Boolean status;

    public String getSignupComponent() {
        return signupComponent;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Accepts null, so getStatus can still return null after this call.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }
}
