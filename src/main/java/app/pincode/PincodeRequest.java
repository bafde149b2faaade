/*
 * Request body with one pincode, written through setPincode and serialized by Gson under the key
 * pincode.
 */
package app.pincode;

import com.google.gson.annotations.SerializedName;

public final class PincodeRequest {

    @SerializedName("pincode")
    private String pincode;

    public void setPincode(final String pincode) {
        this.pincode = pincode;
    }
}
