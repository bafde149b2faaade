package app.material;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class AttrIds {
    public static final int textAppearanceLineHeightEnabled = R.attr.textAppearanceLineHeightEnabled;

    private AttrIds() {
    }
}
