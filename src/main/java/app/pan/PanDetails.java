package app.pan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * There are no getters here; values are only written.
 */
public final class PanDetails {
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("fatherName")
    private String fatherName;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("type")
    private String type;

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    /**
     * There is no general setter for type; this is the only way to set it, always to
     * 'individualPan'.
     */
    public final void setIndividualPanType() {
        type = "individualPan";
    }

    public void setFullName(String value) {
        this.name = value;
    }

    public void setPanNumber(String value) {
        this.number = value;
    }

    public void setPan(String value) {
        this.number = value;
    }
}
