/*
 * Broadcast receiver that reads the result code twice and discards it, so broadcasts have no
 * effect.
 */
package app.location2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmptyResultReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        getResultCode();
        getResultCode();
    }
}
