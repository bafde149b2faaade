/*
 * Position callback that opens the system location settings screen whenever onPosition fires,
 * whatever position it carries; onIndex does nothing.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;

import app.callback3.PositionListener;

public final class LocationSettingsCallback implements PositionListener {
    final androidx.appcompat.app.AppCompatActivity activity;

    public LocationSettingsCallback(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndex(int position) {
    }

    @Override
    public final void onPosition(int position) {
        // This action string is the standard location-source settings action. The stored activity
        // launches it, so that activity must still be alive.
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
