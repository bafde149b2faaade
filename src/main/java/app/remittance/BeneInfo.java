/*
 * Holds the beneficiary details of a remittance, which Gson binds from the listed JSON keys. There
 * are no getters, so the values can only be reached by reflection or by serializing the object.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class BeneInfo {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "acctNo")
    private String acctNo;
    @SerializedName(value = "swiftCode")
    private String swiftCode;
    @SerializedName(value = "bankName")
    private String bankName;
    @SerializedName(value = "bankAddress")
    private String bankAddress;
    @SerializedName(value = "address")
    private String address;
    @SerializedName(value = "country")
    private String country;
}
