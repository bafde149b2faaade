/*
 * Two-method callback: one takes an int and a String, the other an int.
 */
package app.callback4;

public interface IndexTextListener {
    void onIndexTextEvent(int id, String value);
    void onIndexedTextChange(int key);
}
