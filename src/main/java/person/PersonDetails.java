/*
 * Gson model of person details, with every field marked @Expose and keyed by its JSON name.
 * getFullName and getPanNumber are aliases that return name and number, and getPan delegates to
 * getPanNumber.
 */
package person;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PersonDetails {
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("number")
    private String number;
    /**
     * Deserialized, but no getter exposes it.
     */
    @Expose
    @SerializedName("next_stage")
    private String nextStage;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Unlike the snake_case next_stage key, this key is camelCase, so the JSON must use exactly
     * this spelling.
     */
    @Expose
    @SerializedName("fatherName")
    private String fatherName;


    public final String getDob() {
        return dob;
    }

    public final String getFatherName() {
        return fatherName;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public String getFullName() {
        return name;
    }

    public String getPanNumber() {
        return number;
    }

    /** The PAN read from the card, as the PAN screen names it. */
    public String getPan() {
        return getPanNumber();
    }
}
