/*
 * Abstract bundle of what a transport backend needs when it is created: the application context,
 * wall and monotonic clocks, and a non-null backend name.
 */
package app.transport;

import android.content.Context;

import androidx.annotation.NonNull;

import app.clock.Clock;

public abstract class CreationContext {
    private static final String DEFAULT_BACKEND_NAME = "cct";

    public abstract Clock getWallClock();

    public abstract Context getApplicationContext();

    public abstract Clock getMonotonicClock();

    @NonNull
    public abstract String getBackendName();
}
