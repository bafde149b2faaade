/*
 * Maps the full user profile from JSON, grouping contact, nominee, other personal, personal,
 * address and KYC objects, each under its own key, plus the profile image as a string and the
 * user's country. Getters return the held objects themselves, so a change made through one caller
 * is seen by every other holder of this profile. Each of the other nested objects is also null
 * when its key is missing from the JSON.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    @SerializedName("contact_details")
    private ContactDetails contactDetails;

    @SerializedName("nominee_details")
    private NomineeDetails nomineeDetails;

    @SerializedName("other_personal_info")
    private OtherPersonalInfo otherPersonalInfo;

    @SerializedName("personal_info")
    private PersonalInfo personalInfo;

    @SerializedName("physical_address")
    private PhysicalAddress physicalAddress;

    /**
     * Kept as the raw string sent under profile_image; nothing here loads or checks it.
     */
    @SerializedName("profile_image")
    private String profileImage;

    @SerializedName("security_kyc_details")
    private SecurityKycDetails securityKycDetails;

    public final ContactDetails getContactDetails() {
        return contactDetails;
    }

    public final NomineeDetails getNomineeDetails() {
        return nomineeDetails;
    }

    public final OtherPersonalInfo getOtherPersonalInfo() {
        return otherPersonalInfo;
    }

    public final PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public final PhysicalAddress getPhysicalAddress() {
        return physicalAddress;
    }

    public final String getProfileImage() {
        return profileImage;
    }

    public final SecurityKycDetails getSecurityKycDetails() {
        return securityKycDetails;
    }

    /**
     * The user's country; the update-mobile sheet sends its id as country_id. Null when the key is
     * missing.
     */
    @SerializedName("country")
    private UserCountry country;

    public final UserCountry getCountry() {
        return country;
    }
}
