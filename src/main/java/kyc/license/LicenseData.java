package kyc.license;

import java.util.List;

import ri.a_2;
import ri.c_2;

/**
 * Every value except dlType is a String, dates and pincode included, so any date comparison needs
 * parsing first.
 */
public final class LicenseData {
    @a_2
    @c_2("address")
    private String address;
    @a_2
    @c_2("city")
    private String city;
    @a_2
    @c_2("country")
    private String country;
    @a_2
    @c_2("district")
    private String district;
    /**
     * A list, so one licence can carry several types. It has no getter.
     */
    @a_2
    @c_2("dlType")
    private List<String> dlType;
    @a_2
    @c_2("dob")
    private String dob;
    @a_2
    @c_2("expiryDate")
    private String expiryDate;
    @a_2
    @c_2("gaurdianName")
    private String gaurdianName;
    @a_2
    @c_2("guardianName")
    private String guardianName;
    @a_2
    @c_2("issueDate")
    private String issueDate;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("number")
    private String number;
    @a_2
    @c_2("pincode")
    private String pincode;
    @a_2
    @c_2("state")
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
     * Returned exactly as stored, with no format check here.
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
