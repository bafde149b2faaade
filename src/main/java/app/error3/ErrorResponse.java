package app.error3;

import ri.c_2;

public final class ErrorResponse {
    @c_2("status")
    private boolean status;

    @c_2("type")
    private String type;

    @c_2("message")
    private String message;

    /**
     * Qualified as error.ErrorResponse because inside this class the simple name ErrorResponse
     * means this class itself.
     */
    @c_2("error_status")
    private error.ErrorResponse errorStatus;

    public ErrorResponse() {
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
