/*
 * Request body with one vpa_address string, set through its setter and serialized by Gson.
 */
package app.vpa;

import com.google.gson.annotations.SerializedName;

public final class VpaRequest {
    @SerializedName("vpa_address")
    private String vpaAddress;

    public final void setVpaAddress(String vpaAddress) {
        this.vpaAddress = vpaAddress;
    }
}
