/*
 * Two-method callback in which both methods take an int and a String value.
 */
package app.callback4;

public interface PairListener {
    void onPairChanged(int key, String value);

    void onPairSelected(int id, String value);
}
