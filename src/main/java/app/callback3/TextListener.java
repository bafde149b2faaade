/*
 * Callback that receives a single String value through its one method.
 */
package app.callback3;

public interface TextListener {
    void onText(String v);
}
