/*
 * Single-method callback that passes an int position and its String text.
 */
package app.callback4;

public interface IndexedTextListener {
    void onItemText(int position, String text);
}
