package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services' location API. The fused location provider is served by the Google Play services app,
 * which this host doesn't have; the stand-in (com.google.android.gms.internal.location.zzbi) answers from the
 * platform's LocationManager instead. Only the members the app calls.
 */
public final class LocationServices {
    /** The API's name; the app reads it and builds its client directly. */
    public static final Api<Api.ApiOptions.NoOptions> API = null;

    private LocationServices() {
    }
}
