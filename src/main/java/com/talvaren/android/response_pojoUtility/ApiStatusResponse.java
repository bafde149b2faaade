package com.talvaren.android.response_pojoUtility;

import ri.a_2;
import ri.c_2;

/**
 * getStatus returns a Boolean that can be null. Unboxing it in a condition then throws
 * NullPointerException.
 */
public final class ApiStatusResponse {
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("status")
    private Boolean status;
    @a_2
    @c_2("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
