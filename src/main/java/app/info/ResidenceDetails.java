/*
 * Residence block nested under data in AdditionalInfoUpdateRequest, pairing a current and a
 * permanent address with a residence type.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public final class ResidenceDetails {
    /**
     * There is no setter, so a request built in code leaves this null.
     */
    @SerializedName("currentAddress")
    private Address currentAddress;

    /**
     * Typed as a String, not a boolean, so the flag travels as text.
     */
    @SerializedName("isCurrentPermanent")
    private String isCurrentPermanent;

    @SerializedName("permanentAddress")
    private PermanentAddress permanentAddress;

    @SerializedName("residence_type")
    private String residenceType;

    public ResidenceDetails() {
        // Default constructor
    }
    
    public void setPermanentAddress(PermanentAddress permanentAddress) {
        this.permanentAddress = permanentAddress;
    }
    
    public void setResidenceType(String residenceType) {
        this.residenceType = residenceType;
    }
}
