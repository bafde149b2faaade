package com.google.android.gms.location;

/** Stand-in (see LocationServices): receives the fixes a request asked for. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
