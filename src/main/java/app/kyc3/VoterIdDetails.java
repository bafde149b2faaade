/*
 * Personal details parsed from a voter ID lookup, all held as strings except the nested split
 * address; the class has no getters or setters.
 */
package app.kyc3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VoterIdDetails {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * Birth date, birth year and age stay as raw strings and are never parsed here.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("epicNumber")
    private String epicNumber;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("ageAsOn")
    private String ageAsOn;

    @Expose
    @SerializedName("splitAddress")
    private SplitAddress splitAddress;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("fatherName")
    private String fatherName;

    @Expose
    @SerializedName("yob")
    private String yob;
}
