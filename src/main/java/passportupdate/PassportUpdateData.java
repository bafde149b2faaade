/*
 * Write-only Gson body for the passport part of a details update: each setter fills one field, and
 * nothing reads the fields back except serialization, since the class has no getters.
 */
package passportupdate;

import com.google.gson.annotations.SerializedName;

/**
 * The passport details of a user-details update; dates are dd/MM/yyyy.
 */
public final class PassportUpdateData {

    @SerializedName("document")
    private String document;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key is passportNumber even though the field and its setter say idNumber; changing
     * the annotation changes what the server receives.
     */
    @SerializedName("passportNumber")
    private String idNumber;

    @SerializedName("dob")
    private String dob;

    @SerializedName("issueDate")
    private String issueDate;

    @SerializedName("expiryDate")
    private String expiryDate;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("district")
    private String district;

    /**
     * Kept as a String, so leading zeros of a pincode survive.
     */
    @SerializedName("pincode")
    private String pincode;

    /**
     * Takes no argument because the document type is always the fixed "passport"; if it is never
     * called, document stays null.
     */
    public void setDocumentType() {
        this.document = "passport";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
