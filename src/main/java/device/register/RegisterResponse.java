package device.register;

import java.util.List;

import ri.c_2;

public final class RegisterResponse {
    @c_2("data")
    private List<RegisterField> data;
    /**
     * Primitive boolean, so status is false unless set.
     */
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    public final List<RegisterField> getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
