/*
 * Three-method callback with int arguments, so implementers must define all three.
 */
package app.callback4;

public interface IntListener {
    void onIntEvent(int type);

    void onIntChanged(int type);

    void onIntPairChanged(int first, int second);
}
