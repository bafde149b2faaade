package app.kyc;

import ri.c_2;

/**
 * Every field is a String with no parsing or validation, so dob, issueDate and expiryDate keep
 * whatever format the caller passes.
 */
public final class IdentityDocumentDetails {

    @ri.a_2
    @c_2("address")
    private String address;

    @ri.a_2
    @c_2("city")
    private String city;

    @ri.a_2
    @c_2("district")
    private String district;

    @ri.a_2
    @c_2("dob")
    private String dob;

    @ri.a_2
    @c_2("expiryDate")
    private String expiryDate;

    @ri.a_2
    @c_2("fileNumber")
    private String fileNumber;

    @ri.a_2
    @c_2("issueDate")
    private String issueDate;

    @ri.a_2
    @c_2("name")
    private String name;

    @ri.a_2
    @c_2("passportNumber")
    private String passportNumber;

    /**
     * As a String, pincode keeps leading zeros that an int would drop: 012345 stays six
     * characters.
     */
    @ri.a_2
    @c_2("pincode")
    private String pincode;

    @ri.a_2
    @c_2("state")
    private String state;

    /**
     * Setters do not trim or check input; passing null stores null.
     */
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
}
