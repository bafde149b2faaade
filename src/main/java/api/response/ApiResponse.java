package api.response;

import java.io.Serializable;
import java.util.List;

import ri.c_2;

public final class ApiResponse implements Serializable {
    /**
     * Elements are typed as Object, so callers must cast each one.
     */
    @c_2("data")
    private List<Object> data;
    @c_2("message")
    private String message;
    @c_2("status")
    private boolean status;

    public final List<Object> getData() {
        return this.data;
    }
}
