/*
 * Callback with three no-argument methods signalling start, stop and reset events.
 */
package app.callback3;

public interface StateListener {
    void onStart();
    void onStop();
    void onReset();
}
