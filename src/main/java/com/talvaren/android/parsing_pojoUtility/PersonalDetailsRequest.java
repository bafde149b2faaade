package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the first sign-up step: the user's name, e-mail, gender, birth place, mother's name and
 * marital status, with the salutations as option ids. Fields never set are left out of the JSON.
 */
public final class PersonalDetailsRequest {

    @SerializedName("salutation")
    private String salutation;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("gender")
    private String gender;

    @SerializedName("place_of_birth")
    private String placeOfBirth;

    @SerializedName("mother_name")
    private String motherName;

    @SerializedName("mother_salutation")
    private String motherSalutation;

    @SerializedName("marital_status")
    private String maritalStatus;

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setMotherSalutation(String motherSalutation) {
        this.motherSalutation = motherSalutation;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }
}
