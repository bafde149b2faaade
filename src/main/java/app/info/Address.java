/*
 * Address with three lines plus city, state, country and zip code. It has no setters or getters,
 * so its values come only from Gson deserialization or reflection.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public final class Address {
    @SerializedName("addressLine1")
    private String addressLine1;

    @SerializedName("addressLine2")
    private String addressLine2;

    @SerializedName("addressLine3")
    private String addressLine3;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zipCode;

    public Address() {
        // Default constructor
    }
}
