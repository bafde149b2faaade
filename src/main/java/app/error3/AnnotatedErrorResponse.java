package app.error3;

import ri.a_2;
import ri.c_2;

/**
 * Same fields and getters as app.error3.ErrorResponse, but every field here also carries a_2.
 */
public final class AnnotatedErrorResponse {
    @a_2
    @c_2("status")
    private boolean status;

    @a_2
    @c_2("type")
    private String type;

    @a_2
    @c_2("message")
    private String message;

    /**
     * Qualified so it names the other type, not this package's ErrorResponse.
     */
    @a_2
    @c_2("error_status")
    private error.ErrorResponse errorStatus;

    public AnnotatedErrorResponse() {
        // Default constructor
    }

    public error.ErrorResponse getErrorStatus() {
        return errorStatus;
    }
    
    public String getMessage() {
        return message;
    }
    
    public boolean isStatus() {
        return status;
    }
}
