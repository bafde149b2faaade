/*
 * Request body sending a device token, a partner reference number and a JsonObject under
 * encrypted_metadata, filled through setters and serialized by Gson.
 */
package apipayload;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public final class DeviceMetadataRequest {

    @SerializedName(value = "device-token")
    private String deviceToken;

    /**
     * The field is metaData but the JSON key is encrypted_metadata.
     */
    @SerializedName(value = "encrypted_metadata")
    private JsonObject metaData;

    @SerializedName(value = "PartnerReferenceNumber")
    private String partnerReferenceNumber;

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setMetaData(JsonObject metaData) {
        this.metaData = metaData;
    }

    public final void setPartnerReferenceNumber(String partnerReferenceNumber) {
        this.partnerReferenceNumber = partnerReferenceNumber;
    }
}
