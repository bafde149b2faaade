/*
 * Two-method callback: one receives a String value and the other takes nothing.
 */
package app.callback4;

public interface OptionalTextListener {
    void onTextChanged(String value);

    void onCleared();
}
