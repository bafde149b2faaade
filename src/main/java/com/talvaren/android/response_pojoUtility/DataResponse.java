/*
 * Gson target for a reply holding a data object, a message, a boolean status and a type; only
 * data, message and status have getters.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataResponse {

        @Expose
        @SerializedName("data")
        private Payload data;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("status")
        private Boolean status;
        @Expose
        @SerializedName("type")
        private String type;

        public final class Payload {
        }

        public final Payload getData() {
                return data;
        }

        public final String getMessage() {
                return message;
        }

        /**
         * Boxed, so it is null when the reply lacks "status"; unboxing it then throws
         * NullPointerException.
         */
        public final Boolean getStatus() {
                return status;
        }
}
