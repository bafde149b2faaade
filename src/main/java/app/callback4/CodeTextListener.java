/*
 * Single-method callback that passes an int code with a String text.
 */
package app.callback4;

public interface CodeTextListener {
    void onCodeText(int code, String text);
}
