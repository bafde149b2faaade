package app.model;

import ri.a_2;
import ri.c_2;

/**
 * Only theme has a getter; currency, timezone and timezoneDetails can't be read here.
 */
public final class LocalizationConfig {

    @c_2("currency")
    @a_2 private String currency;

    @c_2("theme")
    @a_2 private String theme;

    @c_2("timezone")
    @a_2 private String timezone;

    @c_2("timezone_details")
    @a_2 private DisplayOffset timezoneDetails;

    public String getTheme() {
        return theme;
    }

}
