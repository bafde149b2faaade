/*
 * Request body filled only through setters, which Gson writes under the keys confirm_passcode,
 * passcode and request_id. Default Gson omits fields that are still null, so unset values are left
 * out of the JSON. The setters store whatever they receive, with no check that passcode and
 * confirm_passcode match.
 */
package app.passcode;

import com.google.gson.annotations.SerializedName;

public final class PasscodeRequest {

    @SerializedName("confirm_passcode")
    private String confirmPasscode;

    @SerializedName("passcode")
    private String passcode;

    @SerializedName("request_id")
    private String requestId;

    public void setConfirmPasscode(final String confirmPasscode) {
        this.confirmPasscode = confirmPasscode;
    }

    public void setPasscode(final String passcode) {
        this.passcode = passcode;
    }

    public void setRequestId(final String requestId) {
        this.requestId = requestId;
    }
}
