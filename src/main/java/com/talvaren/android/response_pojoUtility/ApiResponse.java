package com.talvaren.android.response_pojoUtility;

import app.pojo.toppicks.AppreciateInfo;
import ri.c_2;

/**
 * Exposes only message and status; data and type have no getters.
 */
public final class ApiResponse {
    @c_2("status")
    private boolean status;
    @c_2("data")
    private AppreciateInfo data;
    @c_2("message")
    private String message;
    @c_2("type")
    private String type;

    public final String getMessage() {
        return message;
    }

    public final boolean isStatus() {
        return status;
    }
}
