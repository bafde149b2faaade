/*
 * Gson model for identity document details: name, date of birth, address parts, passport and file
 * numbers, issue and expiry dates, plus next_stage, all kept as strings.
 */
package app.kyc2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KycDetails {
    @SerializedName(value = "address")
    @Expose
    private String address;

    @SerializedName(value = "city")
    @Expose
    private String city;

    @SerializedName(value = "district")
    @Expose
    private String district;

    /**
     * dob, issueDate and expiryDate stay raw strings; any date parsing, and its format, is left to
     * callers.
     */
    @SerializedName(value = "dob")
    @Expose
    private String dob;

    @SerializedName(value = "expiryDate")
    @Expose
    private String expiryDate;

    @SerializedName(value = "fileNumber")
    @Expose
    private String fileNumber;

    @SerializedName(value = "issueDate")
    @Expose
    private String issueDate;

    @SerializedName(value = "name")
    @Expose
    private String name;

    /**
     * Keeps its snake_case field name and, unlike every other field, has no getter.
     */
    @SerializedName(value = "next_stage")
    @Expose
    private String next_stage;

    /**
     * Returned by both getPassportNumber and getIdNumber.
     */
    @SerializedName(value = "passportNumber")
    @Expose
    private String passportNumber;

    @SerializedName(value = "pincode")
    @Expose
    private String pincode;

    @SerializedName(value = "state")
    @Expose
    private String state;

    public final String getAddress() {
        return address;
    }

    public final String getCity() {
        return city;
    }

    public final String getDistrict() {
        return district;
    }

    public final String getDob() {
        return dob;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final String getFileNumber() {
        return fileNumber;
    }

    public final String getIssueDate() {
        return issueDate;
    }

    public final String getName() {
        return name;
    }

    public final String getPassportNumber() {
        return passportNumber;
    }

    public final String getPincode() {
        return pincode;
    }

    public final String getState() {
        return state;
    }

    /**
     * Returns passportNumber, the same value as getPassportNumber.
     */
    public String getIdNumber() {
        return passportNumber;
    }
}
