/*
 * Repeating Handler task that drives status polling. Each run uses the activity's defaultSimSlot
 * as an attempt counter, posts itself again after intervalMillis, and then either gives up with
 * code DB101 once the counter reaches maxAttempts or calls SendOutwardSMSActivity.reportStatus.
 * Before polling, multi-window mode sends the activity to handleUnexpectedAction. Any other
 * exception cancels the timeout and finishes with DB011.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

public final class SmsPollingTask implements Runnable {
    public final SendOutwardSMSActivity activity;
    public final Context context;
    public final Handler handler;
    public final int intervalMillis;
    public final int maxAttempts;

    public SmsPollingTask(SendOutwardSMSActivity sendOutwardSMSActivity, SendOutwardSMSActivity context, Handler handler, int intervalMillis, int maxAttempts) {
        this.activity = sendOutwardSMSActivity;
        this.context = context;
        this.handler = handler;
        this.intervalMillis = intervalMillis;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final void run() {
        try {
            // The context is cast to Activity; any failure of this check is ignored so polling
            // still proceeds.
            if (((Activity) this.context).isInMultiWindowMode()) {
                this.activity.handleUnexpectedAction();
            }
        } catch (Exception e) {
        }
        try {
            // If the counter starts at 0 and maxAttempts is 5, runs one to four call reportStatus
            // and the fifth finishes with DB101.
            this.activity.defaultSimSlot++;
            this.handler.postDelayed(this, (long) this.intervalMillis);
            if (this.activity.defaultSimSlot >= this.maxAttempts) {
                this.handler.removeCallbacks(this.activity.timeOutRunnable);
                this.activity.finishWithError("error", "Unable to validate SMS, please try again later", "DB101");
                return;
            }
            // Each poll goes through the activity's static reportStatus with the same context and
            // handler, so responses share the timeout runnable removed above.
            SendOutwardSMSActivity.reportStatus(this.activity, this.context, this.handler);
        } catch (Exception e2) {
            e2.getMessage();
            this.handler.removeCallbacks(this.activity.timeOutRunnable);
            this.activity.finishWithError("error", "Unknown Error - " + e2.getMessage(), "DB011");
        }
    }
}
