/*
 * Gson model for personal details read from name, number, dob and fatherName. getFullName and
 * getPanNumber read the same two fields as getName and getNumber.
 */
package personaldetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PersonalDetails {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("fatherName")
    private String fatherName;

    public final String getDob() {
        return this.dob;
    }

    public final String getFatherName() {
        return this.fatherName;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }

    /**
     * Returns the same name field as getName.
     */
    public String getFullName() {
        return name;
    }

    /**
     * Returns the same number field as getNumber.
     */
    public String getPanNumber() {
        return number;
    }
}
