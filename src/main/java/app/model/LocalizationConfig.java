/*
 * Maps per-user display settings: currency, theme, time zone name and its DisplayOffset details;
 * only the theme is read through a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocalizationConfig {

    @SerializedName("currency")
    @Expose private String currency;

    @SerializedName("theme")
    @Expose private String theme;

    @SerializedName("timezone")
    @Expose private String timezone;

    @SerializedName("timezone_details")
    @Expose private DisplayOffset timezoneDetails;

    public String getTheme() {
        return theme;
    }

}
