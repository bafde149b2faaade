/*
 * Guardian record nested in NomineeDetails; it is filled through setters, written out by Gson, and
 * has no getters. It implements Serializable as NomineeDetails does; without that,
 * Java-serializing a NomineeDetails that holds a guardian would throw NotSerializableException.
 */
package nominee2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GuardianDetails implements Serializable {

    @SerializedName(value = "guardianName")
    private String guardianName;

    /**
     * mobileNumber and phoneNumber are separate keys, and setting one does not fill the other.
     */
    @SerializedName(value = "mobileNumber")
    private String mobileNumber;

    @SerializedName(value = "relationToNominee")
    private String relationToNominee;

    @SerializedName(value = "phoneNumber")
    private String phoneNumber;

    @SerializedName(value = "emailId")
    private String emailId;

    /**
     * Written under the short key "dob", whereas NomineeDetails writes its date of birth under
     * "dateOfBirth".
     */
    @SerializedName(value = "dob")
    private String dateOfBirth;

    @SerializedName(value = "addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName(value = "addressLine2")
    private String addressLine2;

    @Expose
    @SerializedName(value = "addressLine3")
    private String addressLine3;

    /**
     * Keyed "city", while the nominee's matching field uses "townOrCity".
     */
    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "zipCode")
    private String zipCode;

    @SerializedName(value = "state")
    private String state;

    @SerializedName(value = "country")
    private String country;

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public final void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public final void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public final void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setRelationToNominee(String relationToNominee) {
        this.relationToNominee = relationToNominee;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
