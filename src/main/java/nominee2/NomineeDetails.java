/*
 * Nominee record sent as the data of a NomineeRequest: name, relation, contact details, date of
 * birth, address, an optional GuardianDetails and a skip flag. Fields are filled by setters, and
 * only guardianDetails and nomineeName can be read back. Every field except skipNominee carries
 * @Expose.
 */
package nominee2;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NomineeDetails implements Serializable {

    @Expose
    @SerializedName(value = "nomineeName")
    private String nomineeName;

    @Expose
    @SerializedName(value = "relationToAccHolder")
    private String relationToAccHolder;

    @Expose
    @SerializedName(value = "phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName(value = "emailId")
    private String emailId;

    /**
     * Keyed "dateOfBirth", unlike GuardianDetails, which uses "dob" behind a setter with the same
     * name.
     */
    @Expose
    @SerializedName(value = "dateOfBirth")
    private String dateOfBirth;

    @Expose
    @SerializedName(value = "addressLine1")
    private String addressLine1;

    @Expose
    @SerializedName(value = "addressLine2")
    private String addressLine2;

    @Expose
    @SerializedName(value = "addressLine3")
    private String addressLine3;

    /**
     * Keyed "townOrCity" where GuardianDetails uses "city".
     */
    @Expose
    @SerializedName(value = "townOrCity")
    private String townOrCity;

    @Expose
    @SerializedName(value = "zipCode")
    private String zipCode;

    @Expose
    @SerializedName(value = "state")
    private String state;

    @Expose
    @SerializedName(value = "country")
    private String country;

    @SerializedName(value = "skip_nominee")
    private boolean skipNominee;

    /**
     * Nested guardian record; when it is null, Gson omits the key under its default settings.
     */
    @Expose
    @SerializedName("guardianDetails")
    private GuardianDetails guardianDetails;

    public final GuardianDetails getGuardianDetails() {
        return guardianDetails;
    }

    public final String getNomineeName() {
        return nomineeName;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public final void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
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

    public final void setGuardianDetails(GuardianDetails guardianDetails) {
        this.guardianDetails = guardianDetails;
    }

    public final void setNomineeName(String nomineeName) {
        this.nomineeName = nomineeName;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setRelationToAccHolder(String relationToAccHolder) {
        this.relationToAccHolder = relationToAccHolder;
    }

    /**
     * Resets the skip flag to false. No method here sets it to true, so a true value can only
     * arrive through deserialization.
     */
    public final void clearSkipNominee() {
        this.skipNominee = false;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setTownOrCity(String townOrCity) {
        this.townOrCity = townOrCity;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
