/*
 * Request body carrying a single access code, which Gson writes under the JSON key access_code.
 */
package com.talvaren.android.activity.startup.signup;

import com.google.gson.annotations.SerializedName;

public final class AccessCodeRequest {

    @SerializedName("access_code")
    private String accessCode;

    public final void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
