/*
 * Styleable table for RecyclerView: an int array of twelve attribute ids, plus index constants
 * naming each slot. The static initializer fills the array once: the first three entries from
 * literal ids, the other nine from AttrIds.
 */
package app.ui.ids;

public final class StyleableIds {
    public static final int[] RecyclerView;
    /**
     * Each index must match the slot it names. For example, RecyclerView_spanCount is 10, and the
     * initializer puts AttrIds.spanCount at iArr[10].
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;

    static {
        // A length of 12 covers indices 0 through 11. Adding an attribute needs a larger array, a
        // new slot assignment and a new index constant.
        int[] iArr = new int[12];
        iArr[0] = 16842948;
        iArr[1] = 16842987;
        iArr[2] = 16842993;
        iArr[3] = AttrIds.fastScrollEnabled;
        iArr[4] = AttrIds.fastScrollHorizontalThumbDrawable;
        iArr[5] = AttrIds.fastScrollHorizontalTrackDrawable;
        iArr[6] = AttrIds.fastScrollVerticalThumbDrawable;
        iArr[7] = AttrIds.fastScrollVerticalTrackDrawable;
        iArr[8] = AttrIds.layoutManager;
        iArr[9] = AttrIds.reverseLayout;
        iArr[10] = AttrIds.spanCount;
        iArr[11] = AttrIds.stackFromEnd;
        RecyclerView = iArr;
    }
}
