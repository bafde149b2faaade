/*
 * Carries the passport and address fields that go inside the upload request's data object. Each
 * private field is written through its own setter and has no getter, so it reaches the JSON only
 * through Gson under the key named in @SerializedName. setIdNumber forwards to setPassportNumber,
 * so either name fills passportNumber.
 */
package app.kyc;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class IdentityDocumentDetails {

    /**
     * Fields left unset stay null, and Gson omits null fields by default, so they drop out of the
     * JSON.
     */
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("district")
    private String district;

    /**
     * dob, expiryDate and issueDate are plain strings; no format is checked here, so whatever text
     * is passed is sent as is.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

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
    @SerializedName("passportNumber")
    private String passportNumber;

    /**
     * pincode is a String, so leading zeros survive serialization.
     */
    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("state")
    private String state;

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public final void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public final void setState(String state) {
        this.state = state;
    }


    /** The passport number, as the address-proof screen names it. */
    public final void setIdNumber(String passportNumber) {
        setPassportNumber(passportNumber);
    }
}
