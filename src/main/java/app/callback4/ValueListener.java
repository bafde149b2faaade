/*
 * Single-method callback with an int id and an untyped Object that callers must cast.
 */
package app.callback4;

public interface ValueListener {
    void onValue(int id, Object value);
}
