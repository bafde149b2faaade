/*
 * Callback reporting two int values, a position and an index, through separate methods.
 */
package app.callback3;

public interface PositionListener {
    void onPosition(int pos);
    void onIndex(int idx);
}
