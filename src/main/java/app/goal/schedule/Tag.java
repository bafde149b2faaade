package app.goal.schedule;

/**
 * One tag with a normal and a dark colour code, both kept as unparsed strings.
 */
public final class Tag {
    @ri.c_2("color_code")
    private String color_code;
    @ri.c_2("dark_color_code")
    private String dark_color_code;
    @ri.c_2("name")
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
