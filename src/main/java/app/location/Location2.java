/*
 * Gson model of a location, with city, state, country, pincode and address as strings, read
 * through getters.
 */
package app.location;

import com.google.gson.annotations.SerializedName;

public final class Location2 {
    @SerializedName("city")
    private String city;
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String state;

    /**
     * The pincode is stored as text, so a value such as 012345 keeps its leading zero.
     */
    @SerializedName("pincode")
    private String pincode;

    @SerializedName("address")
    private String address;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getAddress() {
        return this.address;
    }

    // The name the onboarding address screens use for getPincode.
    public final String getPinCode() {
        // This delegates to getPincode, so both names always return the same field.
        return getPincode();
    }
}
