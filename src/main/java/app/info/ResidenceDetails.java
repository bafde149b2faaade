package app.info;

import ri.c_2;

/**
 * currentAddress and isCurrentPermanent have no setters, so code building this can fill only the
 * permanent address and residence type.
 */
public final class ResidenceDetails {
    @c_2("currentAddress")
    private Address currentAddress;

    @c_2("isCurrentPermanent")
    private String isCurrentPermanent;

    @c_2("permanentAddress")
    private PermanentAddress permanentAddress;

    @c_2("residence_type")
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
