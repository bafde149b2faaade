package app.sdk.resources;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class StringIds {
    public static final int location_permission = R.string.location_permission;
    public static final int read_sms_permission = R.string.read_sms_permission;

    private StringIds() {
    }
}
