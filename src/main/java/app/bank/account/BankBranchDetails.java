/*
 * Branch record nested under an account's "branch_details", mapped from upper-case JSON keys. It
 * has no accessors, so its fields are written only by Gson's reflection.
 */
package app.bank.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankBranchDetails {
    @Expose
    @SerializedName(value = "BANK")
    private String bank;
    @Expose
    @SerializedName(value = "IFSC")
    private String ifsc;
    @Expose
    @SerializedName(value = "BRANCH")
    private String branch;
    @Expose
    @SerializedName(value = "CENTRE")
    private String centre;
    @Expose
    @SerializedName(value = "DISTRICT")
    private String district;
    @Expose
    @SerializedName(value = "STATE")
    private String state;
    @Expose
    @SerializedName(value = "ADDRESS")
    private String address;
    @Expose
    @SerializedName(value = "CONTACT")
    private String contact;
    /**
     * The payment-rail flags are boxed Booleans, so each is null when its key is missing, which is
     * distinct from an explicit false.
     */
    @Expose
    @SerializedName(value = "IMPS")
    private Boolean imps;
    /**
     * Typed Object, so Gson keeps whatever JSON type arrives: a string stays a String, null stays
     * null, and an object becomes a map.
     */
    @Expose
    @SerializedName(value = "SWIFT")
    private Object swift;
    @Expose
    @SerializedName(value = "ISO3166")
    private String iso3166;
    @Expose
    @SerializedName(value = "NEFT")
    private Boolean neft;
    @Expose
    @SerializedName(value = "MICR")
    private String micr;
    @Expose
    @SerializedName(value = "RTGS")
    private Boolean rtgs;
    @Expose
    @SerializedName(value = "CITY")
    private String city;
    @Expose
    @SerializedName(value = "UPI")
    private Boolean upi;

}
