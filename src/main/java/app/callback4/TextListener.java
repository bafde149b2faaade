/*
 * Single-method callback that delivers one String text and can be a lambda.
 */
package app.callback4;

public interface TextListener {
    void onText(String text);
}
