/*
 * Maps nominee details from JSON: date of birth, name and phone as strings, plus a flag for
 * whether a nominee was added. Each field has two getters, one named after the JSON key and a
 * shorter alias, and both return the same value.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class NomineeDetails {

    @SerializedName("nominee_dob")
    private String nomineeDob;

    @SerializedName("nominee_name")
    private String nomineeName;

    @SerializedName("nominee_phone")
    private String nomineePhone;

    /**
     * Being a primitive, this stays false when added_nominee is missing, while the string fields
     * above stay null.
     */
    @SerializedName("added_nominee")
    private boolean addedNominee;

    public final String getNomineeDob() {
        return nomineeDob;
    }

    public final String getNomineeName() {
        return nomineeName;
    }

    public final String getNomineePhone() {
        return nomineePhone;
    }

    public final boolean getAddedNominee() {
        return addedNominee;
    }

    public final String getName() {
        return nomineeName;
    }

    public final String getDateOfBirth() {
        return nomineeDob;
    }

    public final String getPhoneNumber() {
        return nomineePhone;
    }

    public final boolean isAdded() {
        return addedNominee;
    }
}
