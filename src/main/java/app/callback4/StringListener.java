/*
 * Single-method callback that delivers one String and can be a lambda.
 */
package app.callback4;

public interface StringListener {
    void onStringChanged(String text);
}
