/*
 * Posted by DelayedDismissRunnable after its first 3-second wait; sets the dialog header to the
 * we_are_making_sms_list string on the handler's thread.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.R;

public final class HeaderTextRunnable implements java.lang.Runnable {
    final DelayedDismissRunnable delayedDismissRunnable;

    public HeaderTextRunnable(DelayedDismissRunnable delayedDismissRunnable) {
        this.delayedDismissRunnable = delayedDismissRunnable;
    }

    @Override
    public final void run() {
        this.delayedDismissRunnable.header.setText(R.string.we_are_making_sms_list);
    }
}
