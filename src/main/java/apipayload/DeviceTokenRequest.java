/*
 * Request body carrying only a device token under the hyphenated key device-token, set through the
 * constructor or the setter.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;

public final class DeviceTokenRequest {

    @SerializedName(value = "device-token")
    private String deviceToken;

    public DeviceTokenRequest() {
    }

    public DeviceTokenRequest(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
