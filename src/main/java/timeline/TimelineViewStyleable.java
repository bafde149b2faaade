/*
 * Styleable table for a TimelineView. The int array lists attribute resource IDs, and each named
 * constant is an index into that array and into a TypedArray obtained with it.
 */
package timeline;

public final class TimelineViewStyleable {
    /**
     * Indexes run from 0 to 14 in alphabetical order, one for each entry of the 15-element array
     * below, so adding an attribute shifts every later index.
     */
    public static final int TimelineView_endLineColor = 0;
    public static final int TimelineView_lineOrientation = 1;
    public static final int TimelineView_linePadding = 2;
    public static final int TimelineView_lineStyle = 3;
    public static final int TimelineView_lineStyleDashGap = 4;
    public static final int TimelineView_lineStyleDashLength = 5;
    public static final int TimelineView_lineWidth = 6;
    public static final int TimelineView_marker = 7;
    public static final int TimelineView_markerInCenter = 8;
    public static final int TimelineView_markerPaddingBottom = 9;
    public static final int TimelineView_markerPaddingLeft = 10;
    public static final int TimelineView_markerPaddingRight = 11;
    public static final int TimelineView_markerPaddingTop = 12;
    public static final int TimelineView_markerSize = 13;
    public static final int TimelineView_startLineColor = 14;
    /**
     * The array is sorted in ascending order; for example, TimelineView_marker is index 7 and
     * therefore reads entry 2130969477.
     */
    public static final int[] TimelineView = {2130969114, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969873};
}
