/*
 * Declares three no-argument callbacks, onStart2, onStop2 and onError3, that an implementer
 * supplies.
 */
package app.callback2;

public interface Lifecycle {
    void onStart2();
    void onStop2();
    void onError3();
}
