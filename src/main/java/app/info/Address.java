package app.info;

import ri.c_2;

/**
 * Declares no accessors, so its fields can only be set or read reflectively.
 */
public final class Address {
    @c_2("addressLine1")
    private String addressLine1;

    @c_2("addressLine2")
    private String addressLine2;

    @c_2("addressLine3")
    private String addressLine3;

    @c_2("city")
    private String city;

    @c_2("country")
    private String country;

    @c_2("state")
    private String state;

    @c_2("zipCode")
    private String zipCode;

    public Address() {
        // Default constructor
    }
}
