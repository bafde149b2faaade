package app.offer;

/**
 * The int parts default to 0 when unset, and there is no days field.
 */
public final class RelativeTime {

    @ri.c_2("weeks")
    private int weeks;
    @ri.c_2("hours")
    private int hours;
    @ri.c_2("minutes")
    private int minutes;
    @ri.c_2("milliseconds")
    private int milliseconds;
    @ri.c_2("microseconds")
    private int microseconds;
    @ri.c_2("seconds")
    private int seconds;
}
