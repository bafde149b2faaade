/*
 * Carries the fields of an identity document, each bound to a camelCase JSON key of the same name.
 * Every field is marked @Expose, so the object is still read when Gson is built to skip unexposed
 * fields. Dates are kept as the raw strings the server sends, and nothing here parses or checks
 * them. Getters exist for a subset of the fields, and getDob is a second name for getBirthDate.
 */
package app.identity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdentityDocument {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("birthDate")
    private String birthDate;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("fileNumber")
    private String fileNumber;

    @Expose
    @SerializedName("issueDate")
    private String issueDate;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("parentsGuardianName")
    private String parentsGuardianName;

    /**
     * Kept as a string, so any leading zeros or letters in the number survive as received.
     */
    @Expose
    @SerializedName("passportNumber")
    private String passportNumber;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("placeOfBirth")
    private String placeOfBirth;

    @Expose
    @SerializedName("placeOfIssue")
    private String placeOfIssue;

    @Expose
    @SerializedName("sex")
    private String sex;

    @Expose
    @SerializedName("state")
    private String state;

    public final String getAddress() {
        return this.address;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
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

    public final String getPassportNumber() {
        return this.passportNumber;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getState() {
        return this.state;
    }


    /** The birth date, as the address-proof screen names it. */
    public final String getDob() {
        // Calls the getter rather than reading the field, so getDob and getBirthDate always return
        // the same value, including null when birthDate was absent.
        return getBirthDate();
    }
}
