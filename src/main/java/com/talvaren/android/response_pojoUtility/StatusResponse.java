package com.talvaren.android.response_pojoUtility;

import ri.c_2;

/**
 * Only status is readable; message and type have no getters.
 */
public final class StatusResponse {
    @c_2("status")
    private boolean status;
    @c_2("message")
    private String message;
    @c_2("type")
    private String type;

    public final boolean isStatus() {
        return this.status;
    }
}
