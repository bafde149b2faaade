package app.location;

import app.account.ErrorDetail;
import ri.c_2;

/**
 * Holds location data and an ErrorDetail side by side. Status is primitive and reads false if
 * never set.
 */
public final class LocationResponse {
    @c_2("data")
    private Location2 data;
    @c_2("error_status")
    private ErrorDetail errorStatus;
    @c_2("message")
    private String message;
    @c_2("status")
    private boolean status;
    @c_2("type")
    private String type;

    public final Location2 getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
