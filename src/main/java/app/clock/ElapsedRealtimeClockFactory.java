/*
 * A factory whose get builds a new ElapsedRealtimeClock on every call. The nested holder keeps one
 * shared factory instance, which is created when the holder class first loads.
 */
package app.clock;

public final class ElapsedRealtimeClockFactory implements com.google.android.datatransport.runtime.dagger.internal.b_2 {
    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }

    public static final class SingletonHolder {
        private static final ElapsedRealtimeClockFactory INSTANCE = new ElapsedRealtimeClockFactory();

        public static ElapsedRealtimeClockFactory getInstance() {
            return INSTANCE;
        }
    }
}
