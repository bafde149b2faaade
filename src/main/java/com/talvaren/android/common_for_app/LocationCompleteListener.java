/*
 * Handles a completed location task for LocationHelper: a known location is passed as latitude and
 * longitude to the helper's locationInterface, while a null result starts location updates
 * instead.
 */
package com.talvaren.android.common_for_app;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationCompleteListener implements OnCompleteListener<Location> {
    final LocationHelper locationHelper;

    public LocationCompleteListener(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public final void onComplete(@NonNull Task<Location> task) {
        // getResult throws if the task failed; the catch prints it, and neither the callback nor
        // location updates run.
        try {
            Location location = task.getResult();
            if (location == null) {
                LocationHelper.startLocationUpdates(this.locationHelper);
                return;
            }
            String.valueOf(location.getLatitude());
            this.locationHelper.locationInterface.onPointChanged(location.getLatitude(), location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
