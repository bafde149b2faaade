package app.sdk.resources;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class ViewIds {
    public static final int animationView = R.id.animationView;

    private ViewIds() {
    }
}
