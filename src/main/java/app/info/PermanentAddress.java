package app.info;

import ri.c_2;

/**
 * Unlike Address, the street is one address string rather than three lines. Every field starts
 * null until its setter is called.
 */
public final class PermanentAddress {
    @c_2("address")
    private String address;
    
    @c_2("city")
    private String city;
    
    @c_2("country")
    private String country;
    
    @c_2("state")
    private String state;
    
    @c_2("zipCode")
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
