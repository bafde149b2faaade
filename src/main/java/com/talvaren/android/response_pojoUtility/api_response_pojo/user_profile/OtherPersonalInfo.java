/*
 * Groups the annual income, education and occupation objects of a profile, each null when its key
 * is missing. getOccupationType returns the same instance as getOccupation, and
 * getEducationQualification the same as getEduQualification. Every getter returns the held object
 * itself, not a copy.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class OtherPersonalInfo {

    @SerializedName("annual_income")
    private AnnualIncome annualIncome;

    @SerializedName("edu_qualification")
    private EducationQualification eduQualification;

    @SerializedName("occupation")
    private Occupation occupation;

    public final AnnualIncome getAnnualIncome() {
        return annualIncome;
    }

    public final EducationQualification getEduQualification() {
        return eduQualification;
    }

    public final Occupation getOccupation() {
        return occupation;
    }

    public final Occupation getOccupationType() {
        return occupation;
    }

    public final EducationQualification getEducationQualification() {
        return eduQualification;
    }
}
