package app.sdk.resources;

import com.talvaren.android.R;

/**
 * Resource ids the callers use. clockwithborders is the Lottie animation passed to setAnimation, so it points at R.raw.
 */
public final class StyleIds {
    public static final int clockwithborders = R.raw.clockwithborders;

    private StyleIds() {
    }
}
