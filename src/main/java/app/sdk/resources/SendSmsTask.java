package app.sdk.resources;

import app.location2.LocationTracker;

import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

/**
 * Runs after fine location was found granted: takes the position once from LocationTracker into
 * the activity's latitude and longitude, then goes on to the SIM selection.
 */
public final class SendSmsTask implements Runnable {
    public final SendOutwardSMSActivity activity;

    public SendSmsTask(SendOutwardSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LocationTracker tracker = new LocationTracker(this.activity);
        this.activity.latitude = tracker.latitude;
        this.activity.longitude = tracker.longitude;
        this.activity.selectSim(this.activity);
    }
}
