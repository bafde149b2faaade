/*
 * A Runnable that chooses one of three actions by variant: 0 calls l_2.f, 1 reads a static field
 * and discards it, and any other value throws.
 */
package work;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;

public final class DeferredRunnable implements Runnable {

    public final int variant;

    public DeferredRunnable(int variant) {
        this.variant = variant;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                com.facebook.appevents.iap.l_2.f();
                return;
            case 1:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                // Thrown from run, so it propagates to whichever thread executes this Runnable.
                throw new FirebaseCrashlyticsTestCrash();
        }
    }
}
