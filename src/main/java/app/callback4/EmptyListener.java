/*
 * Single no-argument callback method that a lambda or method reference can implement.
 */
package app.callback4;

public interface EmptyListener {
    void onEmpty();
}
