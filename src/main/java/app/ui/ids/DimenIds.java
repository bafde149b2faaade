/*
 * Integer resource ids for fast-scroll and item-touch-helper dimensions. They are compile-time
 * constants, which javac inlines into any code that reads them.
 */
package app.ui.ids;

public final class DimenIds {
    public static final int fastscroll_default_thickness = 2131165353;
    public static final int fastscroll_margin = 2131165354;
    public static final int fastscroll_minimum_range = 2131165355;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165369;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165370;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165371;

}
