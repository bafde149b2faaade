package app.response2;

import app.account.ErrorDetail;

import ri.a_2;
import ri.c_2;

/**
 * Fields are only filled from outside, so a missing status reads as false and any missing object
 * or string reads as null.
 */
public final class ApiResponse {

    @c_2("data")
    private VkycResponseData data;

    @a_2
    @c_2("error_status")
    private ErrorDetail error_status;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    @c_2("type")
    private String type;

    public final VkycResponseData getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }
}
