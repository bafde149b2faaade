package api.error;

import app.error.ErrorStatus;
import ri.c_2;

/**
 * Read-only: there is no constructor or setter, so fields change only through reflection; an unset
 * status reads false.
 */
public final class ErrorResponse {

    @c_2("error_status")
    private ErrorStatus errorStatus;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    @c_2("type")
    private String type;

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
