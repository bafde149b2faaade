package com.google.android.gms.location;

/** Stand-in (see LocationServices): how often and how many fixes are wanted. */
public final class LocationRequest {
    private int priority = 102;
    private long interval = 3_600_000L;
    private long fastestInterval = 600_000L;
    private int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
        return this;
    }

    // read by the stand-in client (zzbi), which lives in another package
    public boolean highAccuracy() {
        return priority == 100;
    }

    public long fastestInterval() {
        return fastestInterval;
    }

    public int numUpdatesLeft() {
        return numUpdates;
    }
}
