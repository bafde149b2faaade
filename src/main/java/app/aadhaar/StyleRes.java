package app.aadhaar;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class StyleRes {
    public static final int custom_bottom_sheet_dialog_theme_tpt = R.style.custom_bottom_sheet_dialog_theme_tpt;

    private StyleRes() {
    }
}
