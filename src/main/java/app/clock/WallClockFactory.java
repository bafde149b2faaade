/*
 * A factory whose get returns a new WallClock on every call. The nested holder supplies one shared
 * factory instance.
 */
package app.clock;

public final class WallClockFactory implements com.google.android.datatransport.runtime.dagger.internal.b_2 {
    @Override
    public final Object get() {
        return new WallClock();
    }

    public static final class SingletonHolder {
        private static final WallClockFactory INSTANCE = new WallClockFactory();

        public static WallClockFactory getInstance() {
            return INSTANCE;
        }
    }
}
