package com.talvaren.android.activity.build_byo_v2;

import app.order.response.ErrorDetails;
import ri.c_2;

/**
 * Reply to both early-access calls. onError2 reads status, the error code, message and
 * data.early_access_details.
 */
public final class EarlyAccessRegisterResponse {

    @c_2("status")
    private boolean status;

    @c_2("error_status")
    private ErrorDetails errorStatus;

    @c_2("message")
    private String message;

    @c_2("data")
    private EarlyAccessData data;

    @c_2("type")
    private String type;

    public final ErrorDetails getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }

    public final  boolean isStatus() {
        return status;
    }

    public final EarlyAccessData getData() {
        return data;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing response.
     */
    public final class EarlyAccessData {
          @c_2("early_access_details")
          private boolean earlyAccessDetails;

        public final boolean isEarlyAccessDetails() {
            return earlyAccessDetails;
        }
    }
}
