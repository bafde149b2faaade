/*
 * Pairs an IntegrityPayload and a LoginRequest into one body, written under integrity_data and
 * request_data.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequestEnvelope {
    @Expose
    @SerializedName("integrity_data")
    private IntegrityPayload integrityData;
    @Expose
    @SerializedName("request_data")
    private LoginRequest requestData;

    public final void setIntegrityData(IntegrityPayload integrityPayload) {
        this.integrityData = integrityPayload;
    }

    public final void setRequestData(LoginRequest loginRequest) {
        this.requestData = loginRequest;
    }

    /**
     * Same effect as setRequestData; whichever of the two is called last decides the request_data
     * value.
     */
    public void setData(LoginRequest value) {
        this.requestData = value;
    }

    /**
     * Same effect as setIntegrityData; whichever of the two is called last decides the
     * integrity_data value.
     */
    public void setIntegrity(IntegrityPayload value) {
        this.integrityData = value;
    }
}
