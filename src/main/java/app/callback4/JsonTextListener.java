/*
 * Callback with a String key and text that may throw the checked JSONException.
 */
package app.callback4;

import org.json.JSONException;

public interface JsonTextListener {
    void onJsonText(String key, String text) throws JSONException;
}
