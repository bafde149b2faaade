/*
 * Voter ID address split into a line, a pincode and list-valued city, state, district and country.
 */
package app.kyc3;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SplitAddress {

    @Expose
    @SerializedName("addressLine")
    private String addressLine;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("city")
    private List<String> city;

    /**
     * Nested list: the JSON must be an array of arrays here, or Gson fails the parse.
     */
    @Expose
    @SerializedName("state")
    private List<List<String>> state;

    @Expose
    @SerializedName("district")
    private List<String> district;

    @Expose
    @SerializedName("country")
    private List<String> country;
}
