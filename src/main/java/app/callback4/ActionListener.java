/*
 * Callback with one no-argument method, so a lambda can implement it.
 */
package app.callback4;

public interface ActionListener {
    void onAction();
}
