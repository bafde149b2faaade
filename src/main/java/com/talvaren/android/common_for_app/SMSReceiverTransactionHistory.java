/*
 * Handles the SMS_RECEIVED broadcast by rebuilding an SmsMessage from each PDU byte array in the
 * intent extras, then reads the body of the first one into a local.
 */
package com.talvaren.android.common_for_app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsMessage;

public class SMSReceiverTransactionHistory extends BroadcastReceiver {
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String TAG = "SMSBroadcastDDD";

    @Override
    public final void onReceive(Context context,  Intent intent) {
        String action = intent.getAction();
        try {
            // A null action, a missing pdus extra or an empty PDU array throws inside this block,
            // and the outer catch only prints the stack trace.
            if (intent.getAction().equals(SMS_RECEIVED)) {
                BaseBundle dataBundle = intent.getExtras();
                if (dataBundle != null) {
                    Object[] mypdu = (Object[]) dataBundle.get("pdus");
                    final SmsMessage[] message = new SmsMessage[mypdu.length];
                    for (int i = 0; i < mypdu.length; i++) {
                        message[i] = SmsMessage.createFromPdu((byte[]) mypdu[i]);
                    }
                    String msg_from = message[0].getMessageBody();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
