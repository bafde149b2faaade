/*
 * Single-method callback that reports one int count and can be a lambda.
 */
package app.callback4;

public interface CountListener {
    void onCount(int count);
}
