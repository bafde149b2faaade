package app.sdk.resources;

import com.talvaren.android.R;

/**
 * Resource ids the callers use, each pointing at the generated R entry of the same name.
 */
public final class LayoutIds {
    public static final int activity_de_register_user = R.layout.activity_de_register_user;
    public static final int activity_get_token = R.layout.activity_get_token;
    public static final int activity_s_m_s_send = R.layout.activity_s_m_s_send;
    public static final int sdk_custom_prograss_dialog = R.layout.sdk_custom_prograss_dialog;

    private LayoutIds() {
    }
}
