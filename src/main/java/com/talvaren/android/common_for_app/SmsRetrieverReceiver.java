/*
 * Receives the Play services SMS-retrieved broadcast and passes either the user-consent intent or
 * a timeout to smsBroadcastReceiverListener. Before passing the intent on, it checks which
 * activity the consent intent resolves to, then switches on the broadcast's status code. Any
 * exception, such as one from a missing extra, is printed and the broadcast is dropped with no
 * callback.
 */
package com.talvaren.android.common_for_app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;

public final class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * Must be set before a broadcast arrives; if it is null, the listener call throws and the
     * catch swallows the exception.
     */
    public SmsRetrieverListener smsBroadcastReceiverListener;
    
    public interface SmsRetrieverListener {
        void onConsentIntent(Intent consentIntent);
        void onTimeout();
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Intent consentIntent = (Intent) extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                final ComponentName componentName = consentIntent.resolveActivity(context.getPackageManager());
                // only pass the consent intent on if it opens the Play services consent prompt
                if(componentName.getPackageName().equalsIgnoreCase("com.google.android.gms") && componentName.getClassName().equalsIgnoreCase("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On Android O and later, four static helpers are applied to the consent
                        // intent before it is handed on.
                        androidx.media3.exoplayer.c_2.removeReadUriGrant(consentIntent);
                        androidx.appcompat.app.s_2.removeWriteUriGrant(consentIntent);
                        androidx.appcompat.app.t_2.removePersistableUriGrant(consentIntent);
                        androidx.media3.exoplayer.d_2.removePrefixUriGrant(consentIntent);
                    }
                    Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    // Status codes other than 0 and 15 produce no callback.
                    switch (status.getStatusCode()) {
                        case 0: // success
                            smsBroadcastReceiverListener.onConsentIntent(consentIntent);
                            break;
                        case 15: // timeout
                            smsBroadcastReceiverListener.onTimeout();
                            break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
