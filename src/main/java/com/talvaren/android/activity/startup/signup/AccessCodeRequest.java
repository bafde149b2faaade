package com.talvaren.android.activity.startup.signup;

import json.JsonKey;

/**
 * Serialized under "access_code". There is only a setter, so the value is written but never read
 * here.
 */
public final class AccessCodeRequest {

    @JsonKey("access_code")
    private String accessCode;

    public final void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
