/*
 * Lazily creates and keeps one MixpanelAPI instance for the process, using the context from the
 * first call. If creation throws, the error is logged and the current instance is returned, which
 * is null on a first failure, so a later call tries again.
 */
package com.talvaren.android.common_for_app.manager;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class MixpanelManager {
    private static MixpanelAPI instance;

    public static synchronized MixpanelAPI getInstance(Context context) {
        MixpanelAPI mixpanel;
        synchronized (MixpanelManager.class) {
            try {
                if (instance == null) {
                    instance = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false, null, true);
                }
                mixpanel = instance;
            } catch (Exception e) {
                e.printStackTrace();
                mixpanel = instance;
            }
        }
        return mixpanel;
    }
}
