/*
 * Gson request body for an address record: name, uid, street address, city, district, pincode and
 * state. Each has its own setter, and all are marked @Expose so they serialize even under an
 * Expose-only Gson.
 */
package app.kyc4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Address {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("district")
    private String district;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("state")
    private String state;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public final void setState(String state) {
        this.state = state;
    }

    /**
     * Writes uid, the same field setUid sets, so whichever of the two is called last wins.
     */
    public void setDocumentNumber(String value) {
        this.uid = value;
    }
}
