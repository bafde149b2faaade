/*
 * Holds an access code and the request id it belongs to, which Gson writes into a JSON body under
 * the keys access_code and request_id.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class AccessCodeRequest {

    @SerializedName("access_code")
    private String accessCode;
    @SerializedName("request_id")
    private String requestId;

    public AccessCodeRequest() {
    }

    public void setRequestId(String value) {
        this.requestId = value;
    }

    public void setAccessCode(String value) {
        this.accessCode = value;
    }
}
