/*
 * Gson model of an identity document, from name and number to address parts and dates, each held
 * as an unconverted string. Every field carries Expose, so all of them are kept even by a Gson
 * instance set to skip unexposed fields, and keys absent from the JSON leave fields null. Several
 * getters are aliases that read an already exposed field under the name another screen expects.
 */
package app.identity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdentityDocument {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("district")
    private String district;

    /**
     * This key is snake_case while expiryDate and issueDate are camelCase; each annotation must
     * match the server's spelling exactly.
     */
    @Expose
    @SerializedName("next_stage")
    private String next_stage;


    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("issueDate")
    private String issueDate;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;


    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getDob() {
        return this.dob;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final String getIssueDate() {
        return this.issueDate;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getState() {
        return this.state;
    }


    // Names the address-proof screen reads the licence number and country under.
    public final String getDlNumber() {
        return getNumber();
    }

    /**
     * Returns the same stored number as getDlNumber and getNumber.
     */
    public final String getIdNumber() {
        return getNumber();
    }

    /**
     * Despite the name, this returns the country string itself, not a separate numeric code.
     */
    public final String getCountryNumber() {
        return getCountry();
    }
}
