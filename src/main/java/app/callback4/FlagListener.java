/*
 * Single-method callback that delivers one boolean and can be a lambda.
 */
package app.callback4;

public interface FlagListener {
    void onFlagChanged(boolean flag);
}
