/*
 * Gson model of a tag with its name and two color codes, one presumably for each theme.
 */
package app.goal.schedule;

import com.google.gson.annotations.SerializedName;

public final class Tag {
    @SerializedName("color_code")
    private String color_code;
    /**
     * This is a second color value, kept apart from color_code.
     */
    @SerializedName("dark_color_code")
    private String dark_color_code;
    @SerializedName("name")
    private String name;

    public final String getColorCode() {
        return this.color_code;
    }

    public final String getDarkColorCode() {
        return this.dark_color_code;
    }

    public final String getName() {
        return this.name;
    }
}
