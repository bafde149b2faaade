/*
 * Callback that receives a result code and a string, and may throw JSONException.
 */
package com.talvaren.android.common_for_app;

import org.json.JSONException;

public interface JsonResultListener {
    void onResult(int code, String result) throws JSONException;
}
