/*
 * Single-method callback that takes any Object and may throw the checked JSONException.
 */
package app.callback4;

import org.json.JSONException;

public interface JsonListener {
    void onJson(Object obj) throws JSONException;
}
