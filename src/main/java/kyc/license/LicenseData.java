/*
 * Licence holder details from a lookup: name, dob, address parts, licence number, issue and expiry
 * dates and a list of licence types, all mapped from JSON keys. Dates stay as strings exactly as
 * received. Getters expose ten of the fields.
 */
package kyc.license;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LicenseData {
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
     * Read from a JSON array of strings. It is null when the key is absent and empty when the
     * array is empty.
     */
    @Expose
    @SerializedName("dlType")
    private List<String> dlType;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    /**
     * gaurdianName and guardianName bind to two distinct JSON keys. Whichever spelling the reply
     * uses fills only its own field, and the other stays null.
     */
    @Expose
    @SerializedName("gaurdianName")
    private String gaurdianName;
    @Expose
    @SerializedName("guardianName")
    private String guardianName;
    @Expose
    @SerializedName("issueDate")
    private String issueDate;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("state")
    private String state;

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

    /**
     * Returned as raw text; comparing expiry against a date needs parsing by the caller.
     */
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
}
