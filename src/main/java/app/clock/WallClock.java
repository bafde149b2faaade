/*
 * A Clock that reports the current time in milliseconds since the Unix epoch.
 */
package app.clock;

public final class WallClock implements Clock {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }
}
