/*
 * Holds the data part of a passcode reply. login_attempt is an int that defaults to 0 when
 * missing, and passcode is parsed but has no getter.
 */
package app.passcode3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasscodeAttempt {
    @Expose
    @SerializedName("login_attempt")
    private int loginAttempt;
    @Expose
    @SerializedName("passcode")
    private String passcode;

    public final int getLoginAttempt() {
        return this.loginAttempt;
    }
}
