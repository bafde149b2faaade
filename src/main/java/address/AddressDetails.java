/*
 * Gson model for the address payload: each field is filled reflectively from the JSON key named in
 * its @SerializedName, and no setters or constructor arguments exist. Keys absent from the JSON
 * leave their fields null. Callers read the values only through the getters.
 */
package address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddressDetails {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("pincode")
    private String pincode;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * The field keeps the snake_case JSON name, and getPartnerRefNumber exposes it under a
     * camelCase name.
     */
    @Expose
    @SerializedName("partner_ref_number")
    private String partner_ref_number;

    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("district")
    private String district;

    @Expose
    @SerializedName("next_stage")
    private String next_stage;

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPartnerRefNumber() {
        return this.partner_ref_number;
    }

    public final String getPincode() {
        return this.pincode;
    }

    public final String getState() {
        return this.state;
    }

    public final String getUid() {
        return this.uid;
    }
}
