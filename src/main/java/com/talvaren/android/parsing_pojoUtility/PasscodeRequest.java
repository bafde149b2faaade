/*
 * Holds a passcode and an attempt count for a JSON request body, under the keys passcode and
 * login_attempt.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasscodeRequest {

    public PasscodeRequest() {

    }

    @SerializedName("passcode")
    @Expose
    private String passcode;

    /**
     * A boxed Integer, so an unset count stays null and default Gson leaves it out instead of
     * sending 0.
     */
    @SerializedName("login_attempt")
    @Expose
    private Integer loginAttempt;

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public void setLoginAttempt(Integer loginAttempt) {
        this.loginAttempt = loginAttempt;
    }
}
