/*
 * Settable address block that ResidenceDetails sends under permanentAddress. Unlike Address it
 * holds a single address line, and each setter stores its argument as given, so a field never set
 * stays null.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public final class PermanentAddress {
    @SerializedName("address")
    private String address;
    
    @SerializedName("city")
    private String city;
    
    @SerializedName("country")
    private String country;
    
    @SerializedName("state")
    private String state;
    
    /**
     * The key is camelCase zipCode, matching Address, not snake case.
     */
    @SerializedName("zipCode")
    private String zipCode;
    
    public PermanentAddress() {
        // Default constructor
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
