/*
 * Holds one application context and two clocks, and makes a CreationContextImpl for each backend
 * name asked for. It passes those same three objects to each one, along with the name.
 */
package app.transport;

import android.content.Context;

import app.clock.Clock;

public final class CreationContextFactory {
    private final Context applicationContext;
    private final Clock wallClock;
    private final Clock monotonicClock;

    public CreationContextFactory(
            Context applicationContext,
            Clock wallClock,
            Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    /**
     * Builds a new object on every call, even for a name seen before; nothing is cached.
     */
    public CreationContextImpl newCreationContext(String backendName) {
        return new CreationContextImpl(
                applicationContext,
                wallClock,
                monotonicClock,
                backendName);
    }
}
