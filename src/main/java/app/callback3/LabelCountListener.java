/*
 * Callback with two separate methods, one receiving a String label and one an int count.
 */
package app.callback3;

public interface LabelCountListener {
    void onLabel(String v);
    void onCount(int c);
}
