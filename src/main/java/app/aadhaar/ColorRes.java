package app.aadhaar;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class ColorRes {
    public static final int tpt_black = R.color.tpt_black;
    public static final int tpt_btn_active_color = R.color.tpt_btn_active_color;
    public static final int tpt_btn_disable_color = R.color.tpt_btn_disable_color;
    public static final int tpt_btn_white = R.color.tpt_btn_white;
    public static final int tpt_inactive = R.color.tpt_inactive;
    public static final int tpt_slide_disable_color = R.color.tpt_slide_disable_color;

    private ColorRes() {
    }
}
