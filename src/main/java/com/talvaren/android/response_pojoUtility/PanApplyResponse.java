/*
 * Gson target for a reply whose data object carries a single pan_apply_status flag, read through
 * PanApplyPayload. Both payload accessors return that same boxed value, so either is null when the
 * key is missing.
 */
package com.talvaren.android.response_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PanApplyResponse {

    /**
     * Null when the reply has no "data" object, so callers must check it before reading the flag.
     */
    public final PanApplyPayload getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public static final class PanApplyPayload {

        @Expose
        @SerializedName("pan_apply_status")
        private Boolean panApplyStatus;

        public final Boolean isApplied() {
            return panApplyStatus;
        }

        public final Boolean getPanApplyStatus() {
            return panApplyStatus;
        }
    }

    @Expose
    @SerializedName("data")
    private PanApplyPayload data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;


}
