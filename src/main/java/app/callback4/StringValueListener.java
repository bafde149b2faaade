/*
 * Single-method callback that passes one String value and can be a lambda.
 */
package app.callback4;

public interface StringValueListener {
    void onStringValue(String val);
}
