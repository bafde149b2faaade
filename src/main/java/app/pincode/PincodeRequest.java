package app.pincode;

import gson.SerializedName;

/**
 * Write-only holder for one pincode string, keyed "pincode" by its annotation.
 */
public final class PincodeRequest {

    @SerializedName("pincode")
    private String pincode;

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }
}
