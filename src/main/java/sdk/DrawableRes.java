package sdk;

import com.talvaren.android.R;

/**
 * Resource ids the callers use. clockwithborders_tpt is handed to showProgress as a Lottie raw animation, so it points at R.raw.
 */
public final class DrawableRes {
    public static final int clockwithborders_tpt = R.raw.clockwithborders_tpt;

    private DrawableRes() {
    }
}
