/*
 * Profile fields mapped to snake_case JSON keys, with setters for birth details, marital status,
 * gender, salutations and mother's name, and a method that resets the terms flag; no field has a
 * getter.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;

public final class ProfileDetails {

    @SerializedName("country_of_birth")
    private String country_of_birth;

    @SerializedName("place_of_birth")
    private String placeOfBirth;

    @SerializedName("marital_status")
    private String maritalStatus;

    @SerializedName("gender")
    private String gender;

    /**
     * Primitive boolean, so it is false both when unset and after clearAcceptTerms, and Gson
     * writes it as false rather than leaving it out.
     */
    @SerializedName("accept_terms")
    private boolean acceptTerms;
    public final void clearAcceptTerms() {
        this.acceptTerms = false;
    }

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("mother_salutation")
    private String motherSalutation;

    @SerializedName("mother_name")
    private String motherName;

    /**
     * userId and email have no setter, so they hold only what Gson read in; on a fresh instance
     * they are null, and default Gson omits null fields when writing.
     */
    @SerializedName("user_id")
    private String userId;

    @SerializedName("email")
    private String email;

    public final void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public final void setCountryOfBirth(String countryOfBirth) {
        this.country_of_birth = countryOfBirth;
    }

    public final void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public final void setMotherSalutation(String motherSalutation) {
        this.motherSalutation = motherSalutation;
    }

    public final void setMotherName(String motherName) {
        this.motherName = motherName;
    }
}
