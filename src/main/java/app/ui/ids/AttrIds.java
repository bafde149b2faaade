/*
 * Integer resource ids for RecyclerView's custom attributes, held as constants.
 */
package app.ui.ids;

public final class AttrIds {
    /**
     * Static final int literals are compile-time constants, so javac copies them into any reading
     * code. StyleableIds builds its array from these.
     */
    public static final int fastScrollEnabled = 2130969160;
    public static final int fastScrollHorizontalThumbDrawable = 2130969161;
    public static final int fastScrollHorizontalTrackDrawable = 2130969162;
    public static final int fastScrollVerticalThumbDrawable = 2130969163;
    public static final int fastScrollVerticalTrackDrawable = 2130969164;
    public static final int layoutManager = 2130969344;
    public static final int recyclerViewStyle = 2130969712;
    public static final int reverseLayout = 2130969719;
    public static final int spanCount = 2130969837;
    public static final int stackFromEnd = 2130969863;

}
