package app.location;

import ri.c_2;

/**
 * City, state and country as plain strings. Any of them may be null if unset.
 */
public final class Location2 {
    @c_2("city")
    private String city;
    @c_2("country")
    private String country;
    @c_2("state")
    private String state;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getState() {
        return this.state;
    }
}
