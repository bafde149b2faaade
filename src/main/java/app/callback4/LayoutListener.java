/*
 * Two-method callback taking ints and booleans, so it cannot be a lambda.
 */
package app.callback4;

public interface LayoutListener {
    void onLayoutChanged(int l, int t, boolean set, boolean type);

    void onVisibilityChanged(int id, boolean set);
}
