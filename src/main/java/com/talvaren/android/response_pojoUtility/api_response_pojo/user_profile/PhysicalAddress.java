/*
 * Maps a postal address from JSON with street address, city, district, pincode and state, each
 * held as the raw string with no validation or formatting here; a missing key gives null.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.user_profile;

import com.google.gson.annotations.SerializedName;

public final class PhysicalAddress {

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    @SerializedName("district")
    private String district;

    @SerializedName("pincode")
    private String pincode;

    @SerializedName("state")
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

    public final String getPincode() {
        return pincode;
    }

    public final String getState() {
        return state;
    }
}
