/*
 * Receives the sent-SMS broadcast and decides whether the registration SMS counts as sent. A
 * non-OK result code clears msgSent and smsSent. On RESULT_OK, msgSent is set. If READ_SMS is not
 * both declared and granted, the radio result alone sets smsSent. Otherwise the five newest sent
 * messages are scanned, and smsSent follows whether one with the expected body went to the virtual
 * number from this app's package. Every broadcast records its result code as text in
 * smsSentResultCode.
 */
package app.location2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;

import app.device.DeviceUtils;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import compat.ColorUtils;

public final class SmsSentReceiver extends BroadcastReceiver {
    public final SendOutwardSMSActivity activity;

    public SmsSentReceiver(SendOutwardSMSActivity sendOutwardSMSActivity) {
        this.activity = sendOutwardSMSActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        getResultCode();
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                this.activity.msgSent = true;
                int checkPermission = ColorUtils.checkSelfPermission(context, "android.permission.READ_SMS");
                // Without READ_SMS either missing from the manifest or not granted, the sent
                // folder cannot be read, so a successful radio result is accepted as proof.
                if (!DeviceUtils.isReadSmsPermissionDeclaredInManifest || checkPermission != PackageManager.PERMISSION_GRANTED) {
                    this.activity.smsSent = true;
                } else {
                    SendOutwardSMSActivity sendOutwardSMSActivity = this.activity;
                    Cursor cursor = null;
                    // Check the latest sent messages to confirm the SMS went out from this app to the expected number
                    try {
                        // The sort clause carries "LIMIT 5", so only the five most recent sent
                        // messages are inspected, newest first.
                        cursor = sendOutwardSMSActivity.selfActivity.getContentResolver().query(SendOutwardSMSActivity.SMS_SENT_URI, null, null, null, "date DESC LIMIT 5");
                        cursor.getCount();
                        if (cursor.moveToFirst()) {
                            do {
                                String address = cursor.getString(cursor.getColumnIndex("address"));
                                String string = cursor.getString(cursor.getColumnIndex("body"));
                                cursor.getString(cursor.getColumnIndex("_id"));
                                cursor.getString(cursor.getColumnIndex("date"));
                                String string3 = cursor.getString(cursor.getColumnIndex("creator"));
                                // Only the last ten characters are compared, so a 13-character
                                // address with a 3-character prefix matches a ten-digit
                                // virtualNumber. An address shorter than ten characters throws and
                                // is handled by the catch.
                                String substring = address.substring(address.length() - 10, address.length());
                                // Messages with another body leave smsRead unchanged, so if none
                                // match, smsRead keeps whatever value it held before this
                                // broadcast.
                                if (string.equals(sendOutwardSMSActivity.smsContent)) {
                                    // A matching body from the wrong number or creator package
                                    // sets smsRead false and stops the scan. A correct match sets
                                    // it true but keeps scanning, so an older mismatched copy can
                                    // still turn it false.
                                    if (!substring.equals(sendOutwardSMSActivity.virtualNumber) || !string3.equals(sendOutwardSMSActivity.packageName)) {
                                        sendOutwardSMSActivity.smsRead = false;
                                        break;
                                    } else {
                                        sendOutwardSMSActivity.smsRead = true;
                                    }
                                }
                                cursor.getString(cursor.getColumnIndex("read"));
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        // Any failure, such as a null cursor, a missing column or a short address,
                        // counts as unconfirmed.
                        sendOutwardSMSActivity.smsRead = false;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // smsSent mirrors the scan result, so a match found in the scan is required
                    // for success on this path.
                    sendOutwardSMSActivity.smsSent = sendOutwardSMSActivity.smsRead;
                }
                break;
            default:
                this.activity.smsSent = false;
                this.activity.msgSent = false;
                break;
        }
        boolean z3 = this.activity.smsSent;
        SendOutwardSMSActivity sendOutwardSMSActivity3 = this.activity;
        // Stored as a string for later reporting; a failed send keeps its specific code here.
        sendOutwardSMSActivity3.smsSentResultCode = "" + getResultCode();
    }
}
