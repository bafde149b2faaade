/*
 * Posted by DelayedDismissRunnable after its second 3-second wait; dismisses its dialog, but only
 * when that runnable's data list is non-null.
 */
package com.talvaren.android.common_for_app;

public final class DismissDialogRunnable implements Runnable {
    final DelayedDismissRunnable delayedDismissRunnable;

    public DismissDialogRunnable(DelayedDismissRunnable delayedDismissRunnable) {
        this.delayedDismissRunnable = delayedDismissRunnable;
    }

    @Override
    public final void run() {
        if (this.delayedDismissRunnable.data != null) {
            this.delayedDismissRunnable.dialog.dismiss();
        }
    }
}
