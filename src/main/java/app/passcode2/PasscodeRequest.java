/*
 * Request body holding passcode, confirm_passcode and device_id. Setters fill it and Gson
 * serializes it.
 */
package app.passcode2;

import com.google.gson.annotations.SerializedName;

public final class PasscodeRequest {
    /**
     * Gson omits null fields by default, so any setter left uncalled drops its key from the JSON.
     */
    @SerializedName("confirm_passcode")
    private String confirmPasscode;
    @SerializedName("device_id")
    private String deviceId;
    @SerializedName("passcode")
    private String passcode;

    public final void setConfirmPasscode(String confirmPasscode) {
        this.confirmPasscode = confirmPasscode;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
