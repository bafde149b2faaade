package app.aadhaar;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class RawIds {
    public static final int clockwithborders_tpt = R.raw.clockwithborders_tpt;

    private RawIds() {
    }
}
