/*
 * Holds identity card fields as plain strings for Gson to write as JSON, each under a key equal to
 * its field name. Fields are only written through setters and have no getters, so their values
 * leave the object through serialization; any field never set stays null, which Gson omits by
 * default.
 */
package identity.aadhaar;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AadhaarDetails implements Serializable {
    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("state")
    private String state;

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
    @SerializedName("type")
    private String type;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAadhaarType() {
        // The type is fixed rather than passed in, so every filled record reports the same kind.
        this.type = "aadhaar";
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
