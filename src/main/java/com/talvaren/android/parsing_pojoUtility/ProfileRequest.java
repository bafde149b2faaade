/*
 * Collects profile details, such as name, date of birth, email, phone, category and application
 * type, into a Gson body. Every field is an optional string set directly from the caller.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileRequest {

    @Expose
    @SerializedName("application_type")
    private String applicationType;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("phone")
    private String phone;

    public ProfileRequest() {
    }

    public void setApplicationType(String value) {
        this.applicationType = value;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    /**
     * The date of birth is stored as a string, with no format applied or checked here, so its
     * format is whatever the caller supplies.
     */
    public void setDob(String value) {
        this.dob = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    public void setFullName(String value) {
        this.fullName = value;
    }

    public void setPhone(String value) {
        this.phone = value;
    }
}
