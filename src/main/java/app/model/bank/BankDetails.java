/*
 * Gson-mapped record of one bank branch, read from a JSON object whose keys are upper-case names
 * such as "IFSC" and "MICR". Gson fills the private fields by reflection. The class has no
 * setters, so its values come only from deserialization, and the getters return them unchanged.
 */
package app.model.bank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class BankDetails {
    @Expose
    @SerializedName("ADDRESS")
    private String address;

    @Expose
    @SerializedName("BANK")
    private String bank;

    @Expose
    @SerializedName("BRANCH")
    private String branch;

    @Expose
    @SerializedName("CENTRE")
    private String centre;

    @Expose
    @SerializedName("CITY")
    private String city;

    @Expose
    @SerializedName("CONTACT")
    private String contact;

    @Expose
    @SerializedName("DISTRICT")
    private String district;

    @Expose
    @SerializedName("IFSC")
    private String ifsc;

    /**
     * The payment-channel flags are Boolean wrappers, so a key missing from the JSON leaves the
     * field null rather than false; a caller that unboxes one into boolean then gets a
     * NullPointerException.
     */
    @Expose
    @SerializedName("IMPS")
    private Boolean imps;

    /**
     * Stored as the raw string from the "ISO3166" key; no format is checked here.
     */
    @Expose
    @SerializedName("ISO3166")
    private String iso3166;

    @Expose
    @SerializedName("MICR")
    private String micr;

    @Expose
    @SerializedName("NEFT")
    private Boolean neft;

    @Expose
    @SerializedName("RTGS")
    private Boolean rtgs;

    @Expose
    @SerializedName("STATE")
    private String state;

    @Expose
    @SerializedName("SWIFT")
    private Boolean swift;

    @Expose
    @SerializedName("UPI")
    private Boolean upi;


    /**
     * Each getter returns its field as parsed, which is null when that key was absent.
     */
    public final String getAddress() { return this.address; }

    public final String getBank() { return this.bank; }

    public final String getBranch() { return this.branch; }

    public final String getCentre() { return this.centre; }

    public final String getCity() { return this.city; }

    public final String getContact() { return this.contact; }

    public final String getDistrict() { return this.district; }

    public final String getIfsc() { return this.ifsc; }

    public final Boolean getImps() { return this.imps; }

    public final String getIso3166() { return this.iso3166; }

    public final String getMicr() { return this.micr; }

    public final Boolean getNeft() { return this.neft; }

    public final Boolean getRtgs() { return this.rtgs; }

    public final String getState() { return this.state; }

    public final Boolean getSwift() { return this.swift; }

    public final Boolean getUpi() { return this.upi; }
}
