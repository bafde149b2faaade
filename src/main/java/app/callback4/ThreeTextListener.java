/*
 * Single-method callback that passes an int id plus two Strings and can be a lambda.
 */
package app.callback4;

public interface ThreeTextListener {
    void onThreeTextEvent(int id, String a, String b);
}
