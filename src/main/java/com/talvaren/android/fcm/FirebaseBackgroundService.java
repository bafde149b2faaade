package com.talvaren.android.fcm;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Objects;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class FirebaseBackgroundService extends WakefulBroadcastReceiver {

    private static final String TAG = "FirebaseService";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The catch keeps a failure while reading extras from propagating out of onReceive.
        try {
            // The check is an exact match on CREATED. STARTED and RESUMED, meaning an activity is
            // visible, skip the loop entirely.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.CREATED) {
                // no activity of the app is started, so the app is in the background
                /*The keys and values of the intent are only read,
                  nothing is done with the received intent*/
                if (intent.getExtras() != null) {
                    for (String key : intent.getExtras().keySet()) {
                        Object value = intent.getExtras().get(key);
                        Objects.toString(value);
                        key.equalsIgnoreCase("gcm.notification.body");
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
