/*
 * Identity details from an Aadhaar lookup: name, date and year of birth, gender, address parts and
 * identifier strings, each mapped from the same-named JSON key. Every field is a String kept as
 * received, with no parsing or validation. Getters cover only address, city, district, dob, name,
 * pincode and state.
 */
package kyc.aadhaar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AadhaarData {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("district")
    private String district;
    /**
     * Kept as raw text, so a caller that needs a date must parse whatever format the reply
     * carries.
     */
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("uidHash")
    private String uidHash;
    @Expose
    @SerializedName("vid")
    private String vid;
    @Expose
    @SerializedName("yob")
    private String yob;

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getState() {
        return this.state;
    }
}
