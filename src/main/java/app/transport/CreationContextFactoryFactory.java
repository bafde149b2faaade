/*
 * Provider that assembles a CreationContextFactory from three providers: the application context,
 * a wall clock from WallClockFactory and a monotonic clock from ElapsedRealtimeClockFactory. Each
 * get call asks all three providers again and returns a fresh factory.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.b_2;
import com.google.android.datatransport.runtime.dagger.internal.c_2;

import app.clock.Clock;
import app.clock.ElapsedRealtimeClockFactory;
import app.clock.WallClockFactory;
import app.inject.ValueProvider;

public final class CreationContextFactoryFactory implements b_2 {
    private final ValueProvider<Context> applicationContextProvider;
    private final ValueProvider<Clock> wallClockProvider;
    private final ValueProvider<Clock> monotonicClockProvider;

    public CreationContextFactoryFactory(
            c_2 applicationContextProvider,
            WallClockFactory wallClockProvider,
            ElapsedRealtimeClockFactory monotonicClockProvider) {
        this.applicationContextProvider = applicationContextProvider;
        this.wallClockProvider = wallClockProvider;
        this.monotonicClockProvider = monotonicClockProvider;
    }

    @Override
    public CreationContextFactory get() {
        // Argument order matters. The constructor takes the context, then the wall clock, then the
        // monotonic clock, and both clocks share the Clock type, so swapping them would still
        // compile.
        return new CreationContextFactory(
                applicationContextProvider.get(),
                wallClockProvider.get(),
                monotonicClockProvider.get());
    }
}
