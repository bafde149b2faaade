/*
 * Holds two integer resource id constants, referenced by name.
 */
package androidx.activity;

public final class s0_2 {

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131369458;

    public static final int report_drawn = 2131366162;
}
