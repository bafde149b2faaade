/*
 * Callback that receives a single int value through its one method.
 */
package app.callback3;

public interface IntListener {
    void onValue(int v);
}
