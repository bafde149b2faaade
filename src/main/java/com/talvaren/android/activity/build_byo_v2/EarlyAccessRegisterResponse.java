/*
 * Gson model of the early-access reply, with each field filled from the JSON key named in its
 * SerializedName. The dashboard counts a reply as successful when status is true and error_status
 * carries the success code, then reads data.early_access_details to choose between its two card
 * layouts.
 */
package com.talvaren.android.activity.build_byo_v2;

import app.order.response.ErrorDetails;
import com.google.gson.annotations.SerializedName;

public final class EarlyAccessRegisterResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("error_status")
    private ErrorDetails errorStatus;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private EarlyAccessData data;

    @SerializedName("type")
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

    public final class EarlyAccessData {
          @SerializedName("early_access_details")
          private boolean earlyAccessDetails;

        public final boolean isEarlyAccessDetails() {
            return earlyAccessDetails;
        }
    }
}
