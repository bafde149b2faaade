package com.talvaren.android.activity.startup.signup;

import app.account.ErrorDetail;
import json.JsonKey;

public final class SignUpResponse {

    @JsonKey("error_status")
    private ErrorDetail errorStatus;

    @JsonKey("status")
    private boolean status;

    @JsonKey("message")
    private String message;

    @JsonKey("type")
    private String type;

    @JsonKey("data")
    private Data data;

    public final ErrorDetail getErrorStatus() {
        return errorStatus;
    }

    public final boolean getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Inner, not static: each Data keeps a reference to its enclosing SignUpResponse and cannot be
     * built without one.
     */
    public final class Data {

        @JsonKey("status")
        private String status;

        @JsonKey("access_code")
        private String accessCode;


        /**
         * The remaining count is kept as a String, not a number.
         */
        @JsonKey("remaining_count")
        private String remainingCount;
    }
}
