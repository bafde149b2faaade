/*
 * Carries the fields read from an identity document: name, date of birth, number, issue and expiry
 * dates, and a full address. It is a plain mutable holder that Gson writes under the listed keys.
 * Each setter only assigns and checks neither format nor null, so dates and pincode go out exactly
 * as the caller formatted them. By Gson's default, a field left null is omitted from the body
 * rather than written as null.
 */
package app.kyc5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycDocumentData {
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
    @SerializedName("dob")
    private String dob;
    /**
     * These two keys are camelCase (expiryDate, issueDate), unlike the snake_case keys in
     * KycComponentRequest, so editing an annotation changes the wire format the server reads.
     */
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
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

    public final void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public final void setState(String state) {
        this.state = state;
    }


    /** The licence number, as the address-proof screen names it. */
    public final void setIdNumber(String number) {
        // Delegates to setNumber so number has one write path; the value still goes out under the
        // key number.
        setNumber(number);
    }
}
