/*
 * Single no-argument callback method that a lambda can implement.
 */
package app.callback4;

public interface VoidListener {
    void onEvent();
}
